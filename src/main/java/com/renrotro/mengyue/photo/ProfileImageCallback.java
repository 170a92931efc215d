/*
 * Shows a loaded bitmap in a profile grid image view only while the view's tag still equals the
 * path in the first extra parameter, so recycled cells keep their own image; mismatches and null
 * inputs are only logged.
 */
package com.renrotro.mengyue.photo;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.renrotro.mengyue.photo.util.BitmapCache;

class ProfileImageCallback implements BitmapCache.ImageCallback  {

	final ProfileSelectPhotoActivity.GridViewAdapter adapter;
	
	ProfileImageCallback(ProfileSelectPhotoActivity.GridViewAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
		if (imageView != null && bitmap != null) {
			// params[0] must be a String path; any other type would throw ClassCastException here.
			String url = (String) params[0];
			if (url != null && url.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			} else {
				Log.d("profile select photo Activity", "callback, bmp not match");
			}
		} else {
			Log.d("profile select photo Activity", "callback, bmp null");
		}
	}	

}
