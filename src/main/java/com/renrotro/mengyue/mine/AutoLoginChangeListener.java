/*
 * Saves the auto-login switch's new on/off state through SharedPreferencesUtil each time the
 * switch on the settings screen reports a change.
 */
package com.renrotro.mengyue.mine;

import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.widget.SwitchButton;

class AutoLoginChangeListener implements SwitchButton.OnChangeListener {
	
	final SettingActivity activity;
	
	AutoLoginChangeListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChange(SwitchButton sb, boolean state) {
		SharedPreferencesUtil.changeAutoLoginStatus(activity, state);
	}
}
