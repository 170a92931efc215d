/*
 * Opens the profile photo picker with the selector's title as the intent action, then closes the
 * selector. The selector's context must be an Activity or the cast fails.
 */
package com.renrotro.mengyue.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.photo.ProfileSelectPhotoActivity;

class ProfileGalleryClickListener implements View.OnClickListener {
	final ProfilePhotoSelector selector;

	ProfileGalleryClickListener(ProfilePhotoSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(selector.context,ProfileSelectPhotoActivity.class);
		 intent.setAction(selector.title);
         ((Activity) selector.context).startActivity(intent);
		selector.dismiss();
	}

}
