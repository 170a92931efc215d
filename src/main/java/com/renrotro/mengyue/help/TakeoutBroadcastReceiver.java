/*
 * Handles broadcasts for PublishTakeoutActivity by writing its fields directly. Login and logout
 * reload the current user. A shop list opens the shop chooser, and a geocoded location resubmits
 * the request. A missing result toasts a failure and dismisses the loading dialog.
 */
package com.renrotro.mengyue.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.utils.ToastUtil;

import java.util.List;
import java.util.concurrent.Future;

class TakeoutBroadcastReceiver extends BroadcastReceiver {
	
	final PublishTakeoutActivity activity;

	TakeoutBroadcastReceiver(PublishTakeoutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("com.renrotro.mengyue.login.success") || action.equals("com.renrotro.mengyue.logout.success")) {
			activity.currentUser = activity.dbUtil.getCurrentUser();
		}else if(action.equals("com.renrotro.mengyue.lbs.get.shops")) {
			activity.shops = (List<LocationBean>) intent.getExtras().get("shops");
			// A null or empty list fails. Dismissing the loading dialog also cancels the request
			// and clears shopLocation through TakeoutLoadingDismissListener.
			if(activity.shops == null || activity.shops.size() == 0) {
				ToastUtil.showToast(activity, activity.getString(R.string.common_get_shop_data_failed));
				activity.loadingDialog.dismiss();
			}else {
				activity.showShopChooser();
			}
		}else if(action.equals("com.renrotro.mengyue.lbs.get.geo")) {
			String loc = intent.getStringExtra("loc");
			// A null "loc" takes the same failure path as an empty shop list.
			if(loc != null) {
				//获取到选择店铺的地址
				activity.shopLocation = loc;
				// Resubmits the request runnable, now with shopLocation set.
				activity.requestFuture = (Future<Object>) activity.executor.submit(new PublishTakeoutRunnable(activity));
			}else {
				ToastUtil.showToast(activity, activity.getString(R.string.common_get_shop_data_failed));
				activity.loadingDialog.dismiss();
			}
		}
	}
	
}
