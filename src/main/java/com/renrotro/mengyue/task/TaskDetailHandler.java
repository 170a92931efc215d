/*
 * Dispatches messages posted to the task detail screen onto this handler's looper, mapping each
 * what code to a result method: 1 to detail, 2 to comments and 5 to comment. Codes 3 and 4 first
 * copy the response header from the message bundle into cancelResponse or helpResponse. Code 65535
 * dismisses the loading dialog and clears the loading view, and unknown codes are ignored.
 */
package com.renrotro.mengyue.task;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.runnable.RunnableUtil;

class TaskDetailHandler extends Handler{
	final TaskDetailActivity activity;
	
	TaskDetailHandler(TaskDetailActivity context){
		activity = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.handleTaskDetail();
			break;
		case 2:
			activity.handleCommentsResult();
			break;
		case 3:
			activity.cancelResponse = (ResponseHeadBean) msg.getData().get(RunnableUtil.RESPONSE);
			activity.handleCancelResult();
			break;
		case 4:
			activity.helpResponse = (ResponseHeadBean) msg.getData().get(RunnableUtil.RESPONSE);
			activity.handleHelpResult();
			break;
		case 5:
			activity.handleCommentResult();
			break;
		case 65535:
			activity.loadingDialog.dismiss();
			activity.setLoading(false);
			break;
		default:
			break;
		}
	}
}
