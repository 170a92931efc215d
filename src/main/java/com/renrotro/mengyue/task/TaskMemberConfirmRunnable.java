/*
 * Posts a confirm request naming userId as the chosen applicant for the activity's task, stores
 * the parsed response header in headResponse, then sends message 1, which TaskMemberMgrHandler
 * routes to onConfirmResult.
 */
package com.renrotro.mengyue.task;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class TaskMemberConfirmRunnable implements Runnable {
	final TaskMemberMgrActivity activity;
	String userId;
	
	public TaskMemberConfirmRunnable(TaskMemberMgrActivity context,
			String userId) {
		activity = context;
		this.userId = userId;
	}

	@Override
	public void run() {
		String responseStr = HttpHelper.postHttp(activity,
				"http://api.example:8088/task/confirm", HttpUtil.requestTaskApplyConfirm(
						activity.currentUser.getId(), activity.taskId, userId,
						activity.currentUser.getToken()));
		activity.headResponse = HttpUtil.responseHead(activity, responseStr);
		activity.messageHandler
				.sendEmptyMessage(1);
	}
}
