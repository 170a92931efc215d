/*
 * Finishes the activity given to its constructor when the login success action arrives; other
 * actions are ignored.
 */
package com.renrotro.mengyue.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录成功后关闭本界面
 */
class LoginSuccessReceiver extends BroadcastReceiver {

	final Activity activity;

	LoginSuccessReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Comparing from the constant means a null action simply fails the check.
		if ("com.renrotro.mengyue.login.success".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
