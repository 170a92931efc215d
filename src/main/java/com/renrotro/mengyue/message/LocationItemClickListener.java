package com.renrotro.mengyue.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class LocationItemClickListener implements View.OnClickListener {

  final MessageAdapter owner;
  final TextView locNameView;
  final TextView locAddView;
  final double longtitude;
  final double latitude;

  LocationItemClickListener(MessageAdapter owner, TextView locNameView, TextView locAddView) {
    this.owner = owner;
    this.locNameView = locNameView;
    this.locAddView = locAddView;
    this.longtitude = owner.activity.longtitude;
    this.latitude = owner.activity.latitude;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(owner.activity, BaiduMapActivity.class);
    intent.putExtra("longtitude", longtitude);
    intent.putExtra("latitude", latitude);
    intent.putExtra("locName", locNameView.getText().toString());
    intent.putExtra("locAdd", locAddView.getText().toString());
    owner.activity.startActivity(intent);
  }
}
