/*
 * Fetches the Android version file over HTTP and parses it with HttpUtil into the activity's
 * versionResponse. It then messages versionHandler, so the handler reads the result only after it
 * has been stored.
 */
package com.renrotro.mengyue.mine;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class VersionCheckTask implements Runnable {
	
	final SettingActivity activity;
	
	VersionCheckTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String content = HttpHelper.getHttp(activity, "https://app-updates.example/version_android.json");
		activity.versionResponse = HttpUtil.responseVersion(activity, content);
		activity.versionHandler.sendEmptyMessage(0xffff);
	}
}
