/*
 * Opens the photo gallery for a diary's images, passing the whole list together with the tapped
 * position.
 */
package com.renrotro.mengyue.diary;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrotro.mengyue.photo.PhotoGalleryActivity;

import java.util.ArrayList;
import java.util.List;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	
	final DiaryDetailActivity activity;
	/**
	 * Must actually be an ArrayList of strings, or the cast in onItemClick fails.
	 */
	final List photos;
	
	PhotoItemClickListener(DiaryDetailActivity activity, List photos) {
		this.activity = activity;
		this.photos = photos;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PhotoGalleryActivity.class);
		intent.putStringArrayListExtra("photo", (ArrayList<String>) photos);// 通过Intent传递图片数据集合
		intent.putExtra("position", position);// 点击图片位置
		activity.startActivity(intent);
	}

}
