/*
 * Decides how a lineup submit gets its coordinates once the shop chooser popup closes. A picked
 * shop supplies them directly, and the request is submitted at once. A cancelled chooser only
 * dismisses the loading dialog. Otherwise the typed address is geocoded, and the submit waits for
 * the lbs.get.geo result that PublishLineupReceiver handles.
 */
package com.renrotro.mengyue.help;

import android.widget.PopupWindow;

import com.renrotro.mengyue.lbs.BaiduMapUtil;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.lbs.MapUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;

import java.util.concurrent.Future;

class PublishLineupLocationDismissListener implements PopupWindow.OnDismissListener {

    final PublishLineupActivity lineupActivity;

    PublishLineupLocationDismissListener(PublishLineupActivity lineupActivity) {
        this.lineupActivity = lineupActivity;
    }
    @Override
    public void onDismiss() {
        if (lineupActivity.shopChooser.selectLocation != null) {
            // MapUtil.getLoc takes longitude first, then latitude.
            lineupActivity.address = MapUtil.getLoc(lineupActivity.shopChooser.selectLocation.getLongtitude(),
                    lineupActivity.shopChooser.selectLocation.getLatitude());
            // The Future is kept so that PublishLineupDismissListener can cancel this request.
            lineupActivity.requestFuture = (Future<Object>) lineupActivity.executor.submit(new PublishLineupRunnable(lineupActivity));
        } else if (lineupActivity.shopChooser.isCancel){
            lineupActivity.loadingDialog.dismiss();
        } else {
            // No shop picked: geocode the typed address within the saved city
            LocationBean locationBean = SharedPreferencesUtil.getLocationBean(lineupActivity);
            BaiduMapUtil baiduMapUtil = new BaiduMapUtil(lineupActivity);
            baiduMapUtil.searchForGeo(MapUtil.getCityName(locationBean.getAddress()), lineupActivity.addressEdit.getText().toString());
        }
    }
}
