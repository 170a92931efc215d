package com.renrotro.mengyue.photo;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

	final PhotoGalleryActivity activity;

	PhotoPageChangeListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndicator.setText((position + 1) + "/" + activity.photoCount);
	}

}
