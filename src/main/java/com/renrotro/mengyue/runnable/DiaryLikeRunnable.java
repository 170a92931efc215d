/*
 * Sends a like request for a diary from a worker thread and returns the parsed ResponseHeadBean to
 * the handler with code handler_what, stored under RunnableUtil.RESPONSE.
 */
package com.renrotro.mengyue.runnable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

public class DiaryLikeRunnable extends BaseRunnable {

	private String diaryId;
	private String userId;
	private String likedId;
	private int position;

	public DiaryLikeRunnable(Context context, Handler handler, int handler_what, String diaryId, String userId,
			String likedId, int position) {
		super();
		this.context = context;
		this.handler = handler;
		this.handler_what = handler_what;
		this.diaryId = diaryId;
		this.userId = userId;
		this.likedId = likedId;
		this.position = position;
	}

	@Override
	public void run() {
		// diaryId and likedId go through Integer.valueOf, so null or non-numeric values throw
		// NumberFormatException before posting.
		String json = HttpHelper.postHttp(context, "http://server.example:8088/diary/newreply",
				HttpUtil.requestDiaryLike(Integer.valueOf(diaryId), Integer.valueOf(likedId), 0, userId));
		ResponseHeadBean responseHead = HttpUtil.responseHead(context, json);
		Message msg = new Message();
		// arg1 carries the position given to the constructor, letting the handler match the reply
		// to its list row.
		msg.arg1 = position;
		msg.what = handler_what;
		Bundle data = new Bundle();
		data.putSerializable(RunnableUtil.RESPONSE, responseHead);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
