/*
 * Click listener that finishes the given activity, for use as a back button.
 */
package com.renrotro.mengyue.photo.util;

import android.app.Activity;
import android.view.View;

public class BackListerner implements View.OnClickListener {

	final Activity activity;

	public BackListerner(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
