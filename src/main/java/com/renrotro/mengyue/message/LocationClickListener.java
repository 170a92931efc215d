package com.renrotro.mengyue.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the map for a location in the chat. Coordinates are taken from the activity's fields when
 * the row is bound, so each row keeps its own.
 */
class LocationClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final TextView nameView;
    final TextView addressView;
    final double longtitude;
    final double latitude;

    LocationClickListener(MessageAdapter adapter, TextView nameView, TextView addressView) {
        this.adapter = adapter;
        this.nameView = nameView;
        this.addressView = addressView;
        this.longtitude = adapter.activity.longtitude;
        this.latitude = adapter.activity.latitude;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, BaiduMapActivity.class);
        intent.putExtra("longtitude", longtitude);
        intent.putExtra("latitude", latitude);
        // Name and address are read from the views when the click happens, so they reflect what
        // the row currently shows.
        intent.putExtra("locName", nameView.getText().toString());
        intent.putExtra("locAdd", addressView.getText().toString());

        adapter.activity.startActivity(intent);
    }
}
