/*
 * Handles the share-location screen's events. what 0 carries a location fix, the sent code closes
 * the screen, and the failure code shows a toast with the server's reason. The location case
 * places the center marker and starts a reverse geocode for that point.
 */
package com.renrotro.mengyue.message;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.renrotro.mengyue.utils.ToastUtil;

class ShareLocationHandler extends Handler {

    final ShareLocationActivity activity;

    ShareLocationHandler(ShareLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                BDLocation location = (BDLocation) msg.obj;

                // The fix becomes currentLatLng, which other code reads later, and a marker with
                // the center icon is added at that point; the overlay returned by the map is kept
                // as activity.marker.
                activity.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions options = new MarkerOptions().position(activity.currentLatLng).icon(activity.centerIcon);
                activity.marker = (Marker) (activity.baiduMap.addOverlay(options));
                // Looks up the address for the same point the marker uses.
                activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(activity.currentLatLng));
                break;
            // location shared, close the screen
            case ShareLocationActivity.whatLocationSent:
                activity.finish();
                break;

            // upload failed, show the reason
            case ShareLocationActivity.whatUploadFailed:
                String errorInfo = (String) msg.obj;
                ToastUtil.showToast(activity, errorInfo);
                break;
        }
    }
}
