/*
 * Serves the activity's photoFragments list to the ViewPager. Both the count and each page are
 * read straight from that list on every call, so it is the only source of pages.
 */
package com.renrotro.mengyue.diary;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DiaryFullPhotoPagerAdapter extends FragmentPagerAdapter {

	private final DiaryFullPhotoActivity activity;
	public DiaryFullPhotoPagerAdapter(DiaryFullPhotoActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.photoFragments.size();
	}

	@Override
	public Fragment getItem(int index) {
		return activity.photoFragments.get(index);
	}

}
