/*
 * Button click handler that only forwards to the publish activity's submit method.
 */
package com.renrotro.mengyue.diary;

import android.view.View;

class DiaryPublishClickListener implements View.OnClickListener {
	private final DiaryPublishActivity activity;

	DiaryPublishClickListener(DiaryPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
