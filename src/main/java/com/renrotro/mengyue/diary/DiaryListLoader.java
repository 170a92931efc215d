/*
 * Background task that fetches one page of diaries for activity.userId, using activity.pageNumber
 * and the token when a user is signed in. It stores the parsed reply as listResponse and signals
 * the handler with 0xFFFF.
 */
package com.renrotro.mengyue.diary;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class DiaryListLoader implements Runnable {

	private final DiaryListActivity activity;
	DiaryListLoader(DiaryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String token = null;
		if (activity.currentUser != null) {
			token = activity.currentUser.getToken();
		}

		// userId is parsed with Integer.valueOf here, so a non-numeric id throws
		// NumberFormatException on this worker thread.
		String resultString = HttpHelper.postHttp(activity,
				"http://app-server.example:8088/diary/getlist",
				HttpUtil.requestDiaryList(
						Integer.valueOf(activity.userId), activity.pageNumber, token));
		activity.listResponse = HttpUtil.responseDiaryList(activity, resultString);
		activity.handler.sendEmptyMessage(0xFFFF);

	}

}
