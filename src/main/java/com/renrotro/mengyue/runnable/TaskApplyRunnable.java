/*
 * Posts a request built by HttpUtil.requestTaskApply from a worker thread. The parsed
 * ResponseHeadBean goes to the handler with code handler_what, stored under RunnableUtil.RESPONSE.
 */
package com.renrotro.mengyue.runnable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

public class TaskApplyRunnable extends BaseRunnable {
	private String userId;
	private String taskId;
	private String userToken;

	/**
	 * Takes userId before taskId, the reverse of TaskCancelRunnable, and forwards them to
	 * requestTaskApply in that order.
	 */
	public TaskApplyRunnable(Context context, Handler handler, int handler_what, String userId, String taskId, String userToken) {
		super();
		this.context = context;
		this.handler = handler;
		this.handler_what = handler_what;
		this.userId = userId;
		this.taskId = taskId;
		this.userToken = userToken;
	}

	@Override
	public void run() {
		String json = HttpHelper.postHttp(context, "http://server.example:8088/task/enroll", HttpUtil.requestTaskApply(userId, taskId, userToken));
		ResponseHeadBean responseHead = HttpUtil.responseHead(context, json);
		Message msg = new Message();
		msg.what = handler_what;
		Bundle data = new Bundle();
		data.putSerializable(RunnableUtil.RESPONSE, responseHead);
		msg.setData(data);
		handler.sendMessage(msg);
		super.run();
	}
}
