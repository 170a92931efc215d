/*
 * Starts a profile image change when a grid photo is tapped: shows the loading dialog, then
 * submits an upload of that photo's path and keeps the future so a dismiss can cancel it.
 */
package com.renrotro.mengyue.photo;

import android.view.View;
import android.widget.AdapterView;

import java.util.concurrent.Future;

class ProfileItemClickListener implements AdapterView.OnItemClickListener {

	final ProfileSelectPhotoActivity activity;
	
	ProfileItemClickListener(ProfileSelectPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 打开进度显示框
		activity.loadingDialog.show();
		// 头像，开始上传图片
		activity.future = (Future<Object>) activity.executor.submit(new ProfileImageUploadTask(activity, activity.photoList.get(position).path));
	}

}
