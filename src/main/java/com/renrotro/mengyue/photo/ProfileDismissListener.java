/*
 * Cancels the profile activity's pending upload or update future, interrupting it if it is
 * running, when the loading dialog is dismissed.
 */
package com.renrotro.mengyue.photo;

import android.content.DialogInterface;

class ProfileDismissListener implements DialogInterface.OnDismissListener {

	final ProfileSelectPhotoActivity activity;
	
	ProfileDismissListener(ProfileSelectPhotoActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.future.cancel(true);
	}

}
