/*
 * Runs the select screen's message handling for three codes. Code 0 shows the nine-picture limit
 * toast. successWhat resets all shared selection state, broadcasts a message-record refresh and
 * closes the screen. errorWhat shows the server text and unwinds the upload so it can be retried.
 */
package com.renrotro.mengyue.photo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renrotro.mengyue.photo.util.Bimp;
import com.renrotro.mengyue.utils.ToastUtil;

class DiarySelectHandler extends Handler {
	
	final DiarySelectPhotoGridViewActivity activity;
	
	DiarySelectHandler(DiarySelectPhotoGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "最多选择" + 9 + "张图片", 400).show();
			break;
		case DiarySelectPhotoGridViewActivity.successWhat:
			activity.clearSelection();
			Intent intent = new Intent("com.renrotro.mengyue.im.message.record.refresh");
			activity.sendBroadcast(intent);
			activity.finish();
			break;
		case DiarySelectPhotoGridViewActivity.errorWhat:
			// msg.obj must hold the error text as a String; any other type fails this cast.
			String responseText = (String) msg.obj;
			ToastUtil.showToast(activity, responseText);
			// 发送失败：再点完成时按勾选重新发送，不重复添加
			Bimp.paths.clear();
			activity.selectedPaths.clear();
			activity.loadingDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
