/*
 * When the shop chooser closes, decides the next step of a takeout submit. It goes on with a
 * picked shop, stops if the chooser was cancelled, and otherwise falls back to geocoding the typed
 * address.
 */
package com.renrotro.mengyue.help;

import android.widget.PopupWindow;

import com.renrotro.mengyue.lbs.BaiduMapUtil;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.lbs.MapUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;

import java.util.concurrent.Future;

class TakeoutShopDismissListener implements PopupWindow.OnDismissListener {
	
	final PublishTakeoutActivity activity;

	TakeoutShopDismissListener(PublishTakeoutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if(activity.shopChooser.selectLocation != null) {
			// getLoc takes longitude before latitude; the request is then resubmitted with
			// shopLocation set.
			activity.shopLocation = MapUtil.getLoc(activity.shopChooser.selectLocation.getLongtitude(), activity.shopChooser.selectLocation.getLatitude());
			activity.requestFuture = (Future<Object>) activity.executor.submit(new PublishTakeoutRunnable(activity));
		}else if(activity.shopChooser.isCancel){
			// Dismissing the loading dialog cancels the request and clears shopLocation.
			activity.loadingDialog.dismiss();
		}else {
			//self input deal
			LocationBean bean = SharedPreferencesUtil.getLocationBean(activity);
			BaiduMapUtil mapUtil = new BaiduMapUtil(activity);
			// The city is taken from the saved location's address, and the query is the typed
			// address text.
			mapUtil.searchForGeo(MapUtil.getCityName(bean.getAddress()), activity.addressEdit.getText().toString());
		}
	}
}
