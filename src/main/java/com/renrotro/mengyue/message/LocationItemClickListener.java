package com.renrotro.mengyue.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class LocationItemClickListener implements View.OnClickListener {

  final MessageAdapter owner;
  final TextView locNameView;
  final TextView locAddView;

  LocationItemClickListener(MessageAdapter owner, TextView locNameView, TextView locAddView) {
    this.owner = owner;
    this.locNameView = locNameView;
    this.locAddView = locAddView;
  }

  @Override
  public void onClick(View v) {
    // The extras are crossed: "longtitude" carries pendingLatitude and "latitude" carries
    // pendingLongitude, so the receiving screen has to read them with these same keys to get the
    // right values.
    Intent intent = new Intent(owner.activity, BaiduMapActivity.class);
    intent.putExtra("longtitude", owner.activity.pendingLatitude);
    intent.putExtra("latitude", owner.activity.pendingLongitude);
    intent.putExtra("locName", locNameView.getText().toString());
    intent.putExtra("locAdd", locAddView.getText().toString());
    owner.activity.startActivity(intent);
  }
}
