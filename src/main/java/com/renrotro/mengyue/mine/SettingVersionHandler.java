package com.renrotro.mengyue.mine;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ToastUtil;

class SettingVersionHandler extends Handler {
	final SettingActivity activity;

	SettingVersionHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Shown on a network error, when no version bean came back; a response with an empty
		// version string is ignored silently.
		case 65535:
			if (activity.versionResponse != null && activity.versionResponse.getVersionbean() != null) {
				if (!activity.versionResponse.getVersionbean().getVersion().equals("")) {
					activity.versionUtil.setVersionBean(activity.versionResponse.getVersionbean());
					activity.versionUtil.checkVersion();
				}
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.net_error));
			}
			break;

		default:
			break;
		}
	}
}
