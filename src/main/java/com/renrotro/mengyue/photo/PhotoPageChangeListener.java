/*
 * Keeps PhotoGalleryActivity's page counter in step with the ViewPager.
 */
package com.renrotro.mengyue.photo;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

	final PhotoGalleryActivity activity;

	PhotoPageChangeListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The position is zero-based, so the first of 5 photos shows "1/5".
		activity.pageIndicator.setText((position + 1) + "/" + activity.photoCount);
	}

}
