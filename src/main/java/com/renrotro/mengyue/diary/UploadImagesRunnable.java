/*
 * Uploads each staged image in turn to the resource server and builds the pipe-separated id list
 * for the publish request, stopping at the first failure.
 */
package com.renrotro.mengyue.diary;

import com.renrotro.mengyue.http.ResponseUploadImageBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class UploadImagesRunnable implements Runnable {
	final DiaryPublishActivity activity;
	
	UploadImagesRunnable(DiaryPublishActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Cleared first so a retry does not append to ids from an earlier attempt.
		activity.uploadedIds = "";
		int pendingAmount = activity.pendingPaths.size();
		int successAmount = 0;
		for (int i = 0; i < pendingAmount; i++) {
			String response = HttpHelper.postImage(activity, activity.resServer,
					activity.pendingPaths.get(i));
			ResponseUploadImageBean bean = HttpUtil.responseUploadImage(activity,
					response);
			if (!bean.getHead().getRet().equals("0")) {

				activity.uploadedIds = "";
				break;

			} else {
				// Example: ids 11, 12 and 13 give "11.jpg|12.jpg|13.jpg", where only the last
				// entry lacks the separator.
				if (i < pendingAmount - 1) {
					activity.uploadedIds += bean.getRes_id() + ".jpg|";
				} else {
					activity.uploadedIds += bean.getRes_id() + ".jpg";
				}
				successAmount++;
			}
		}
		// An early break leaves successAmount short, so a single failure reports the whole upload
		// as failed.
		if (successAmount == pendingAmount) {

			// 全部上传成功
			activity.handler.sendEmptyMessage(DiaryPublishActivity.msgUploadSuccess);

		} else {

			// 上传失败
			activity.handler.sendEmptyMessage(DiaryPublishActivity.msgUploadFail);

		}
		
	}
}
