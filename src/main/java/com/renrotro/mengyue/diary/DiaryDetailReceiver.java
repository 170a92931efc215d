/*
 * On the login success action, reloads the detail activity's current user from its DBUtil, so
 * later requests use the account just logged in. Any other action is ignored.
 */
package com.renrotro.mengyue.diary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DiaryDetailReceiver extends BroadcastReceiver {

	private final DiaryDetailActivity activity;

	DiaryDetailReceiver(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context contexts, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.renrotro.mengyue.login.success")) {
			activity.currentUser = activity.dbUtil.getCurrentUser();
		}
	}

}
