/*
 * Reloads the diary detail when retry is tapped, disabling the button first so further taps are
 * ignored.
 */
package com.renrotro.mengyue.diary;

import android.view.View;

class DiaryDetailRetryListener implements View.OnClickListener {
	
	final DiaryDetailActivity activity;
	
	DiaryDetailRetryListener(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.retryButton.setEnabled(false);
		activity.loadDiaryDetail();
	}

}
