/*
 * Logout confirmation handler: it logs the settings activity out, closes the dialog, switches the
 * login status text to the need-login notice and then opens the login screen, in that order.
 */
package com.renrotro.mengyue.mine;

import android.content.DialogInterface;
import android.content.Intent;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;

class LogoutClickListener implements DialogInterface.OnClickListener {
	
	final SettingActivity activity;
	
	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
		dialog.dismiss();
		activity.loginStateText.setText(activity.getString(R.string.setting_login_notice_need_login));
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
