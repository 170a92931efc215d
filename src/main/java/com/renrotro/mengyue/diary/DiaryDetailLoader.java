/*
 * Runs off the UI thread. It posts a detail request built from the activity's topic id, opinion
 * type and the user's token, stores the parsed reply on the activity, then signals the handler.
 */
package com.renrotro.mengyue.diary;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class DiaryDetailLoader implements Runnable {

	private final DiaryDetailActivity activity;

	DiaryDetailLoader(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The token stays null when no user is signed in, and the request is still sent.
		String token = null;
		if (activity.currentUser != null) {
			token = activity.currentUser.getToken();
		}

		String resultString = HttpHelper.postHttp(activity,
				"http://app-server.example:8088/diary/getdetail",
				HttpUtil.requestDiaryDetial(token, activity.topicId, activity.opinionType));
		activity.detailResponse = HttpUtil.responseDiaryDetial(activity, resultString);
		// detailResponse is assigned before the message is sent, so the handler finds it filled.
		activity.handler.sendEmptyMessage(0xFFFF);

	}

}
