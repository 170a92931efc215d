/*
 * Posts a task-list request for the current user and page to the activity's listUrl, parses the
 * reply into listResponse, then sends message 65535 to the activity's handler.
 */
package com.renrotro.mengyue.task;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class TaskListLoadRunnable implements Runnable {
	
	final TaskListActivity activity;
	
	TaskListLoadRunnable(TaskListActivity context){
		activity = context;
	}
	
	@Override
	public void run() {
		String responseStr = HttpHelper.postHttp(
				activity,
				activity.listUrl,
				HttpUtil.requestTaskList(activity.currentUser.getId(), null, null, activity.pageIndex, activity.currentUser.getToken()));
		activity.listResponse = HttpUtil.responseTaskList(
				activity, responseStr);
		// Sent only after listResponse is assigned, so the handler reads the new result.
		activity.handler.sendEmptyMessage(65535);
	}
}
