/*
 * Pager adapter over a fixed, prebuilt list of face fragments: the page count is the list size,
 * and each position returns the fragment stored at that index.
 */
package com.renrotro.mengyue.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FacePageAdapter extends FragmentPagerAdapter{

	private List<FaceFragment> fragments;
	
	public FacePageAdapter(FragmentManager fm,List<FaceFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
