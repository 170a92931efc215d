/*
 * Drives publishing as a chain of messages. TO_UPLOAD_FILE shows the loading dialog and starts the
 * image upload, an upload success starts the publish task, and a publish success broadcasts a list
 * refresh, deletes temporary images and closes the screen. Either failure dismisses the dialog and
 * shows a server connection error toast.
 */
package com.renrotro.mengyue.diary;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.photo.util.PhotoUtil;
import com.renrotro.mengyue.utils.ToastUtil;

import java.util.concurrent.Future;

class DiaryPublishHandler extends Handler {
	private final DiaryPublishActivity activity;

	DiaryPublishHandler(DiaryPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DiaryPublishActivity.TO_UPLOAD_FILE:
			activity.loadingDialog.show();
			// The dialog is shown before the upload starts and stays open through publishing,
			// until success or failure dismisses it.
			activity.future = (Future<Object>) activity.executor.submit(new UploadImagesRunnable(
					activity));
			break;
		case DiaryPublishActivity.msgUploadFail:
		case DiaryPublishActivity.msgPublishFail:
			activity.loadingDialog.dismiss();
			ToastUtil.showToast(activity,
					activity.getString(R.string.server_connect_error));
			break;
		case DiaryPublishActivity.msgUploadSuccess:
			activity.future = (Future<Object>) activity.executor.submit(new PublishRunnable(activity));
			break;
		case DiaryPublishActivity.msgPublishSuccess:
			// This action is the one DiaryListReceiver listens for, which reloads the diary list
			// from page 1.
			activity.sendBroadcast(
					new Intent("com.renrotro.mengyue.diary.list.refresh"));
			activity.loadingDialog.dismiss();
			PhotoUtil.deleteTempImagePath();
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
