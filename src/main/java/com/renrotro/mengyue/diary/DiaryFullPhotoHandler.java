/*
 * Main-thread handler for the full photo screen. On message 0xFFFF it takes the response bean from
 * the message bundle under RunnableUtil.RESPONSE, stores it as likeResponse and calls
 * onLikeResult.
 */
package com.renrotro.mengyue.diary;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.runnable.RunnableUtil;

class DiaryFullPhotoHandler extends Handler {
	private final DiaryFullPhotoActivity activity;

	DiaryFullPhotoHandler(DiaryFullPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0xFFFF:
			activity.likeResponse = (ResponseHeadBean) msg.getData()
					.get(RunnableUtil.RESPONSE);
			activity.onLikeResult();
			break;
		}
	}
}
