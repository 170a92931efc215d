/*
 * Handles broadcasts for a HelpFragment. When a new location arrives, it saves the location and
 * shows it in the fragment's address view. It then stores the filtered address under a second
 * preference key, sends a broadcast to refresh nearby content, and logs in again if a user is
 * signed in. Login and logout broadcasts only reload the fragment's current user.
 */
package com.renrotro.mengyue.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.runnable.LoginRunnable;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;

import java.util.concurrent.Future;

class HelpFragmentLocationReceiver extends BroadcastReceiver {
	
	final HelpFragment fragment;

	HelpFragmentLocationReceiver(HelpFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("com.renrotro.mengyue.lbs.get.location")) {
			LocationBean bean = (LocationBean) intent.getExtras().get("location");
			// The location is saved first and then read back, so the address view shows the stored
			// form rather than the raw bean.
			SharedPreferencesUtil.saveLocation(context, bean.getLatitude(), bean.getLongtitude(), bean.getAddress());
			
			LocationBean locbean = SharedPreferencesUtil.getLocationBean(fragment.getActivity());
			fragment.addressView.setText(fragment.addressFliter(locbean.getAddress()));
			SharedPreferences prefs = fragment.getActivity().getSharedPreferences("sh_lbs", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("lbs_choose", fragment.addressFliter(locbean.getAddress()));
			// commit writes synchronously, so the filtered address is already stored when the
			// refresh broadcast below goes out.
			editor.commit();
			
			//定位点已经更新
			fragment.getActivity().sendBroadcast(new Intent("com.renrotro.mengyue.community.nearby.refresh"));
			// With no signed-in user there is no phone and password to log in again with, so the
			// login step is skipped.
			if(fragment.currentUser != null) {
				//用当前账号重新登录
				fragment.future = (Future<Object>) fragment.executor.submit(new LoginRunnable(fragment.getActivity(), fragment.handler, fragment.loginRequestCode,
						fragment.currentUser.getPhone(), fragment.currentUser.getPassword()));
			}
		}else if(action.equals("com.renrotro.mengyue.login.success") || action.equals("com.renrotro.mengyue.logout.success")) {
			fragment.currentUser = fragment.dbUtil.getCurrentUser();
		}
	}
}
