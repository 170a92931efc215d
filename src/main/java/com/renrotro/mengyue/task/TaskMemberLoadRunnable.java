/*
 * Fetches the enrollment list for the activity's task with the current user's id and token, stores
 * the parsed result in applyListResponse, then sends message 65535, which TaskMemberMgrHandler
 * turns into a call to onMembersLoaded.
 */
package com.renrotro.mengyue.task;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class TaskMemberLoadRunnable implements Runnable{
	final TaskMemberMgrActivity activity;
	
	TaskMemberLoadRunnable(TaskMemberMgrActivity context){
		activity = context;
	}
	
	@Override
	public void run() {
		String responseStr = HttpHelper.postHttp(activity,"http://api.example:8088/task/getenrolllist",HttpUtil.requestTaskApply(activity.currentUser.getId(), activity.taskId, activity.currentUser.getToken()));
		activity.applyListResponse= HttpUtil.responseTaskApplyList(activity, responseStr);
		activity.messageHandler.sendEmptyMessage(65535);
	}
}
