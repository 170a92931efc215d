/*
 * Dispatches messages by code to callbacks on the diary detail activity, on the thread that owns
 * the handler.
 */
package com.renrotro.mengyue.diary;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.runnable.RunnableUtil;

class DiaryDetailHandler extends Handler {
	
	final DiaryDetailActivity activity;
	
	DiaryDetailHandler(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			// Once the detail has loaded, the dialog closes and the detail is shown before
			// comments are requested.
			case 65535:
				activity.loadingDialog.dismiss();
				activity.showDiaryDetail();
				activity.loadComments();
				break;
			case 1:
				activity.onCommentsLoaded();
				break;
			case 3:
				// Codes 3 and 4 carry the server reply in the message bundle under
				// RunnableUtil.RESPONSE, and it is stored before the callback reads it.
				activity.addCommentResponse = (ResponseHeadBean) msg.getData()
						.get(RunnableUtil.RESPONSE);
				activity.onCommentAdded();
				break;
			case 4:
				activity.likeResponse = (ResponseHeadBean) msg.getData()
						.get(RunnableUtil.RESPONSE);
				activity.onLikeResult();
				break;
		}
	}
		
}
