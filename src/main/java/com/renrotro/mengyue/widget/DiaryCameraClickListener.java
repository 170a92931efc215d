/*
 * Launches the camera to capture a photo into a new JPG named by the current time in the temp
 * image directory, then closes the selector. The selector's context must be an Activity or the
 * cast fails.
 */
package com.renrotro.mengyue.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renrotro.mengyue.diary.NoteConstant;
import com.renrotro.mengyue.photo.util.PhotoUtil;

import java.io.File;

class DiaryCameraClickListener implements View.OnClickListener {
	final DiaryPhotoSelector selector;

	DiaryCameraClickListener(DiaryPhotoSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File imgFile = new File(PhotoUtil.getTempImagePath(),String.valueOf((System.currentTimeMillis() + ".jpg")));// 通过时间为图片取名字，图片类型为JPG
		// The path goes into a shared static field so later code can find the captured file. A
		// second tap overwrites it.
		NoteConstant.IMG_PATH = imgFile.getPath(); // 图片路径存储到NoteConstant中
		intent.putExtra("output", Uri.fromFile(imgFile));// 拍照所获得的图像保存到imgFile里
		((Activity) selector.context).startActivityForResult(intent, 0);
		selector.dismiss();
	}

}
