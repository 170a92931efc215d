/*
 * Closes the activity hosting the photo fragment when the attached view is clicked.
 */
package com.renrotro.mengyue.photo;

import android.view.View;

class PhotoFragmentCloseListener implements View.OnClickListener {

	final PhotoFragment fragment;
	
	PhotoFragmentCloseListener(PhotoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}

}
