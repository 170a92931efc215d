/*
 * Fetches the first page of comments for the open diary on a worker thread and stores the parsed
 * result on the activity. It then signals the activity's handler with message 1, or, on a timeout,
 * hides the no-comments view on the UI thread.
 */
package com.renrotro.mengyue.diary;

import android.view.View;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class CommentListRunnable implements Runnable {
	
	final DiaryDetailActivity activity;
	
	CommentListRunnable(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Without a logged-in user, id "0" and a null token are sent, so the parse below still
		// gets a number.
		String uid = "0";
		String token = null;
		if (activity.currentUser != null) {
			uid = activity.currentUser.getId();
			token = activity.currentUser.getToken();
		}
		String commentsRequest = HttpUtil.requestDiaryComment(token,
				Integer.parseInt(uid), Integer.parseInt(activity.topicId), 0);

		String commentsResponse = HttpHelper.postHttp(activity,
				"http://app-server.example:8088/diary/getreplylist", commentsRequest);

		activity.commentsResponse = HttpUtil.responseDiaryComment(activity,
				commentsResponse);
		if (!commentsResponse.equals("timeout")) {
			activity.handler.sendEmptyMessage(1);
		} else {
			// 视图只能在主线程中修改
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.noCommentsView.setVisibility(View.GONE);
				}
			});
		}
	}
	
}
