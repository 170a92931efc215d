/*
 * Posts the uploaded image id to the user-update endpoint as either the face or the background
 * field, chosen by the activity's action type. It then stores the parsed response head on the
 * activity and sends message 16 to its handler.
 */
package com.renrotro.mengyue.photo;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class ProfileModifyTask implements Runnable {

	final ProfileSelectPhotoActivity activity;
	private String imagePath;
	
	public ProfileModifyTask(ProfileSelectPhotoActivity activity, String imagePath) {
		this.activity = activity;
		this.imagePath = imagePath;
	}
	
	@Override
	public void run() {
		// If the action type matches neither case, an empty body is posted.
		String paramsJson = "";
		if (activity.actionType.equals("com.renrotro.mengyue.profile.modify.face")) {
			// The image id gets a ".jpg" suffix and the unrelated fields stay null.
			paramsJson = HttpUtil.requestUserInfoUpdate(activity.currentUser.getId(), null, imagePath+".jpg", null, activity.currentUser.getToken(),
					"modify_face");
		} else if (activity.actionType.equals("com.renrotro.mengyue.profile.modify.bg")) {
			paramsJson = HttpUtil.requestUserInfoUpdate(activity.currentUser.getId(), null, null, imagePath+".jpg", activity.currentUser.getToken(),
					"modify_bg");
		}
		String response = HttpHelper.postHttp(activity, "http://server.example:8088/user/updateinfo", paramsJson);

		// responseHead must be set before message 16 is sent, because the handler reads it.
		activity.responseHead = HttpUtil.responseHead(activity, response);

		activity.handler.sendEmptyMessage(16);
	}

}
