package com.renrotro.mengyue.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the map for a location the user sent. Coordinates come from the activity's shared fields,
 * which were set by the most recent bind, not necessarily by this row.
 */
class LocationClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final TextView nameView;
    final TextView addressView;

    LocationClickListener(MessageAdapter adapter, TextView nameView, TextView addressView) {
        this.adapter = adapter;
        this.nameView = nameView;
        this.addressView = addressView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, BaiduMapActivity.class);
        intent.putExtra("longtitude", adapter.activity.longtitude);
        intent.putExtra("latitude", adapter.activity.latitude);
        // Name and address are read from the views when the click happens, so they reflect what
        // the row currently shows.
        intent.putExtra("locName", nameView.getText().toString());
        intent.putExtra("locAdd", addressView.getText().toString());

        adapter.activity.startActivity(intent);
    }
}
