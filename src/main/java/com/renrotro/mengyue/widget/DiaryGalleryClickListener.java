/*
 * Opens the diary photo grid screen with the selector's label as the intent action, then closes
 * the selector. The selector's context must be an Activity or the cast fails.
 */
package com.renrotro.mengyue.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.photo.DiarySelectPhotoGridViewActivity;

class DiaryGalleryClickListener implements View.OnClickListener {
	final DiaryPhotoSelector selector;

	DiaryGalleryClickListener(DiaryPhotoSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(selector.context,DiarySelectPhotoGridViewActivity.class);
		intent.setAction(selector.label);
        ((Activity) selector.context).startActivity(intent);
		selector.dismiss();
	}

}
