/*
 * Shows a loaded bitmap in a grid cell only while the cell's image view tag still equals the path
 * passed as the first extra parameter, so a recycled cell never shows a stale image; mismatches
 * and null inputs are only logged.
 */
package com.renrotro.mengyue.photo;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.renrotro.mengyue.photo.util.BitmapCache;

class DiarySelectImageCallback implements BitmapCache.ImageCallback {

	final DiarySelectPhotoAdapter adapter;
	
	DiarySelectImageCallback(DiarySelectPhotoAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
		if (imageView != null && bitmap != null) {
			String url = (String)params[0];
			if (url != null && url.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			} else {
				Log.e(adapter.tag, "callback, bmp not match");
			}
		} else {
			Log.e(adapter.tag, "callback, bmp null");
		}
	}

}
