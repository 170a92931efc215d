/*
 * Serves the gallery activity's prebuilt fragment list to a view pager; both the count and the
 * items read activity.fragments, so that list must be filled before the pager uses this adapter.
 */
package com.renrotro.mengyue.photo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class PhotoPagerAdapter extends FragmentPagerAdapter {

	final PhotoGalleryActivity activity;

	public PhotoPagerAdapter(PhotoGalleryActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

}
