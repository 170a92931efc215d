/*
 * Receives taps on a map info window for BaiduMapActivity. The handler body is empty, so a tap has
 * no effect.
 */
package com.renrotro.mengyue.message;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;

class BaiduMapInfoWindowClickListener implements OnInfoWindowClickListener {

  final BaiduMapActivity activity;

  BaiduMapInfoWindowClickListener(BaiduMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInfoWindowClick() {
  }
}
