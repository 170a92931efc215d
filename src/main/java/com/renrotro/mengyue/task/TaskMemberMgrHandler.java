/*
 * Routes worker results for the member screen: message 1 goes to onConfirmResult and 65535 to
 * onMembersLoaded, and any other code is ignored.
 */
package com.renrotro.mengyue.task;

import android.os.Handler;
import android.os.Message;

class TaskMemberMgrHandler extends Handler {
	final TaskMemberMgrActivity activity;

	TaskMemberMgrHandler(TaskMemberMgrActivity context) {
		activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.onConfirmResult();
			break;
		case 65535:
			activity.onMembersLoaded();
			break;
		}
	}
}
