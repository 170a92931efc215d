/*
 * Mirrors an image loader's progress onto a PhotoFragment. The progress bar shows on start and
 * hides on completion, failure or cancel. A completed bitmap is stored in the fragment and shown
 * in its photo view.
 */
package com.renrotro.mengyue.photo;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoLoadingListener implements ImageLoadingListener {

	final PhotoFragment fragment;
	
	PhotoLoadingListener(PhotoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.bitmap = bitmap;
		fragment.photoView.setImageBitmap(fragment.bitmap);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
		if (fragment.bitmap != null) {
			// The previously held bitmap is recycled before the new load, so it cannot be drawn
			// again until onLoadingComplete replaces it.
			fragment.bitmap.recycle();
		}
	}

}
