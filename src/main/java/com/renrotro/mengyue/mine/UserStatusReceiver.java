/*
 * Refreshes MineFragment's current user from its database helper on every broadcast it receives,
 * whatever the action.
 */
package com.renrotro.mengyue.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录或退出后重新读取当前用户，菜单据此决定是否先去登录
 */
class UserStatusReceiver extends BroadcastReceiver {

	final MineFragment fragment;

	UserStatusReceiver(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.currentUser = fragment.dbUtil.getCurrentUser();
	}
}
