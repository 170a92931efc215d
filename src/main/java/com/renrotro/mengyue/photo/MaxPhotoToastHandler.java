/*
 * Shows a toast on the gallery activity when a message with what 0 arrives, saying at most nine
 * pictures may be chosen; other codes are ignored.
 */
package com.renrotro.mengyue.photo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MaxPhotoToastHandler extends Handler {

	final MobliePhoteGalleryActivity activity;
	
	MaxPhotoToastHandler(MobliePhoteGalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "最多选择9张图片", 400).show();
			break;
		}
	}
	
}
