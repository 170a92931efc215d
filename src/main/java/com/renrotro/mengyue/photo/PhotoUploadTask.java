/*
 * Uploads each selected path in order and broadcasts the returned resource id after every
 * successful upload. The first response whose head ret is not "0" sends errorWhat with the
 * server's reason to the activity's handler and ends the loop. successWhat is sent only when every
 * upload succeeded, which for an empty selection happens at once.
 */
package com.renrotro.mengyue.photo;

import android.content.Intent;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseUploadImageBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class PhotoUploadTask implements Runnable {

	final DiarySelectPhotoGridViewActivity activity;
	
	PhotoUploadTask(DiarySelectPhotoGridViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		int size = activity.selectedPaths.size();
		int count = 0;
		for (int i = 0; i < size; i++) {
			// 图片上传至服务器
			String response = HttpHelper.postImage(activity, activity.resServer, activity.selectedPaths.get(i));
			ResponseUploadImageBean bean = HttpUtil.responseUploadImage(activity, response);

			if (bean.getHead().getRet().equals("0")) {
				// 上传成功
				Intent intent = new Intent();
				intent.setAction("com.renrotro.mengyue.im.messsage.image.send");
				intent.putExtra("image", bean.getRes_id());
				activity.sendBroadcast(intent);
				count++;
			} else {
				Message msg = new Message();
				msg.what = DiarySelectPhotoGridViewActivity.errorWhat;
				msg.obj = bean.getHead().getReason();
				activity.handler.sendMessage(msg);
				break;
			}
		}
		
		// count equals size only if the loop never broke; with 3 paths and the second failing,
		// count stays at 1, so only the error message is sent.
		if (count == size) {
			activity.handler.sendEmptyMessage(DiarySelectPhotoGridViewActivity.successWhat);
		}
	}

}
