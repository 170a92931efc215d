/*
 * Handles only the login-success action. It reloads SettingActivity's current user from its
 * database helper and switches the login row text to the logout label.
 */
package com.renrotro.mengyue.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrotro.mengyue.R;

/**
 * 登录成功后重新读取当前用户，登录行恢复为退出登录
 */
class LoginSuccessReceiver extends BroadcastReceiver {

	final SettingActivity activity;

	LoginSuccessReceiver(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With the constant first, an intent with a null action gives false instead of throwing.
		if ("com.renrotro.mengyue.login.success".equals(intent.getAction())) {
			activity.currentUser = activity.dbUtil.getCurrentUser();
			activity.loginStateText.setText(activity.getString(R.string.logout_txt));
		}
	}
}
