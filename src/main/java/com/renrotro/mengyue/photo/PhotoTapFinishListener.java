/*
 * Closes the fragment's hosting activity when the photo inside a PhotoView is tapped, ignoring the
 * tap coordinates.
 */
package com.renrotro.mengyue.photo;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {

	final PhotoFragment fragment;
	
	PhotoTapFinishListener(PhotoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPhotoTap(View view, float x, float y) {
		fragment.getActivity().finish();
	}

}
