/*
 * Closes the profile photo selector when the view is tapped, doing nothing else at all.
 */
package com.renrotro.mengyue.widget;

import android.view.View;

class ProfileDismissClickListener implements View.OnClickListener {
    final ProfilePhotoSelector selector;
	
    ProfileDismissClickListener(ProfilePhotoSelector selector) {
		this.selector =  selector;
	}


	@Override
	public void onClick(View v) {
		selector.dismiss();
	}

}
