/*
 * Posts the diary text and the uploaded image ids to the server on a worker thread, then reports
 * success or failure to the activity's handler.
 */
package com.renrotro.mengyue.diary;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class PublishRunnable implements Runnable {
	
	final DiaryPublishActivity activity;
	
	PublishRunnable(DiaryPublishActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// uploadedIds must already be filled by the upload step, and the user id must be numeric
		// or valueOf throws.
		String addNewDiaryRequest = HttpUtil.requestDiaryPublish(Integer
				.valueOf(activity.currentUser.getId()), activity.contentEdit
				.getText().toString(), activity.uploadedIds, activity.currentUser
				.getToken());
		String addNewDiaryResponse = HttpHelper.postHttp(activity, "http://app-server.example:8088/diary/new",
				addNewDiaryRequest);
		activity.response = HttpUtil.responseHead(activity, addNewDiaryResponse);
		// A null parsed head counts as failure, as does any ret other than "0".
		if (activity.response != null
				&& activity.response.getRet().equals("0")) {
			// 发布成功
			activity.handler.sendEmptyMessage(DiaryPublishActivity.msgPublishSuccess);
		} else {
			// 发布失败
			activity.handler.sendEmptyMessage(DiaryPublishActivity.msgPublishFail);
		}
		
	}
	
}
