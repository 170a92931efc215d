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
		case 1:
			activity.loadingDialog.show();
			activity.future = (Future<Object>) activity.executor.submit(new UploadImagesRunnable(
					activity));
			break;
		case 2:
		case 4:
			activity.loadingDialog.dismiss();
			ToastUtil.showToast(activity,
					activity.getString(R.string.server_connect_error));
			break;
		case 3:
			activity.future = (Future<Object>) activity.executor.submit(new PublishRunnable(activity));
			break;
		case 5:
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
