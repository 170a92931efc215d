/*
 * Uploads the chosen profile image. When ret is "0" it stores the returned resource id and chains
 * ProfileModifyTask on the same executor, replacing activity.future so dismissing the dialog
 * cancels this second step too. Otherwise it dismisses the loading dialog and sends message 17 to
 * the activity's handler.
 */
package com.renrotro.mengyue.photo;

import com.renrotro.mengyue.http.ResponseUploadImageBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

import java.util.concurrent.Future;

class ProfileImageUploadTask implements Runnable {

	final ProfileSelectPhotoActivity activity;
	private String imagePath;
	
	public ProfileImageUploadTask(ProfileSelectPhotoActivity activity, String imagePath) {
		this.activity = activity;
		this.imagePath = imagePath;
	}
	
	@Override
	public void run() {
		String response = HttpHelper.postImage(activity, activity.resServer, imagePath);
		ResponseUploadImageBean bean = HttpUtil.responseUploadImage(activity, response);
		if (bean.getHead().getRet().equals("0")) {
			// 图片上传成功，更新图片路径到服务器
			activity.savedText = bean.getRes_id();
			activity.future = (Future<Object>) activity.executor.submit(new ProfileModifyTask(activity, activity.savedText));				
		} else {
			activity.loadingDialog.dismiss();
			activity.handler.sendEmptyMessage(17);
		}
	}

}
