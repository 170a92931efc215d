package com.renrotro.mengyue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录成功后关闭本界面
 */
class RegistLoginSuccessReceiver extends BroadcastReceiver {

	final RegistActivity activity;

	RegistLoginSuccessReceiver(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.renrotro.mengyue.login.success".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
