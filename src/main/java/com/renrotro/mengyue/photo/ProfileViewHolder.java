/*
 * Keeps the image view of one profile photo grid cell so recycled cells skip findViewById.
 */
package com.renrotro.mengyue.photo;

import android.widget.ImageView;

class ProfileViewHolder {

	final ProfileSelectPhotoActivity.GridViewAdapter adapter;
	ImageView imageView;
	
	ProfileViewHolder(ProfileSelectPhotoActivity.GridViewAdapter adapter) {
		this.adapter = adapter;
	}
	
}
