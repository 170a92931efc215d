/*
 * Keeps a grid cell's thumbnail and selection-icon views so recycled cells skip findViewById.
 */
package com.renrotro.mengyue.photo;

import android.widget.ImageView;

class DiarySelectViewHolder {

	final DiarySelectPhotoAdapter adapter;
	ImageView imageView;
	ImageView selectView;
	
	DiarySelectViewHolder(DiarySelectPhotoAdapter adapter) {
		this.adapter = adapter;
	}
	
}
