/*
 * Reacts to the settings push switch. It saves the new on or off state in shared preferences, then
 * resumes or stops JPush to match.
 */
package com.renrotro.mengyue.mine;

import com.renrotro.mengyue.utils.JPushUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.widget.SwitchButton;

class PushSwitchListener implements SwitchButton.OnChangeListener {
	final SettingActivity activity;

	PushSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChange(SwitchButton sb, boolean state) {
		SharedPreferencesUtil.changePushStatus(this.activity, state);
		if (state) {
			JPushUtil.resume(this.activity);
		} else {
			JPushUtil.stop(this.activity);
		}
	}
}
