/*
 * Posts a new diary comment from a worker thread. The parsed ResponseHeadBean goes to the given
 * handler as a message with code handler_what, stored in the data bundle under
 * RunnableUtil.RESPONSE. The handler runs on its own looper, so the caller can update its views
 * there.
 */
package com.renrotro.mengyue.runnable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

public class DiaryAddCommentRunnable extends BaseRunnable {

	private String diaryId;
	private String parentId;
	private String content;
	private String userId;

	public DiaryAddCommentRunnable(Context context, Handler handler, int handler_what, String diaryId, String parentId,
			String content, String userId) {
		super();
		this.context = context;
		this.handler = handler;
		this.handler_what = handler_what;
		this.diaryId = diaryId;
		this.parentId = parentId;
		this.content = content;
		this.userId = userId;
	}

	@Override
	public void run() {
		// diaryId and parentId must be decimal integer strings. Integer.valueOf throws
		// NumberFormatException on null or other text before any request is sent.
		String json = HttpHelper.postHttp(
				context,
				"http://server.example:8088/diary/newreply",
				HttpUtil.requestDiaryAddComment(Integer.valueOf(diaryId), Integer.valueOf(parentId), content, userId));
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
