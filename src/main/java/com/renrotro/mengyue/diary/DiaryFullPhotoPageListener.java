/*
 * Keeps the full photo screen's page indicator in step with the ViewPager, and handles only page
 * selection.
 */
package com.renrotro.mengyue.diary;

import android.support.v4.view.ViewPager;

class DiaryFullPhotoPageListener implements ViewPager.OnPageChangeListener {

	private final DiaryFullPhotoActivity activity;

	DiaryFullPhotoPageListener(DiaryFullPhotoActivity activity) {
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
		// Position is zero-based, so selecting the third of five photos shows (3/5).
		activity.pageIndicator.setText("("+(position+1) +"/" + activity.photoCount+")");
	}

}
