/*
 * Handles the two results of the profile image flow. Message 16 reads responseHead: ret "0"
 * broadcasts the saved image id under the activity's action type and finishes the activity, and
 * any other value dismisses the dialog and shows an update error toast. Message 17 shows an upload
 * error toast.
 */
package com.renrotro.mengyue.photo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ToastUtil;

class ProfileUploadHandler extends Handler {

	final ProfileSelectPhotoActivity activity;

	ProfileUploadHandler(ProfileSelectPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 16:
			if (activity.responseHead.getRet().equals("0")) {
				Intent intent = new Intent();
				intent.putExtra("image", activity.savedText);
				intent.setAction(activity.actionType);
				activity.sendBroadcast(intent);
				activity.finish();
			} else {
				activity.loadingDialog.dismiss();
				ToastUtil.showToast(activity, activity.getString(R.string.str_profile_update_erro));
			}
			break;
		case 17:
			ToastUtil.showToast(activity, activity.getString(R.string.str_profile_upload_image_erro));
			break;
		}
	}
}
