/*
 * Cancels the activity's pending background task, interrupting it if it is running, whenever the
 * dialog this listens to is dismissed.
 */
package com.renrotro.mengyue.diary;

import android.content.DialogInterface;

class DiaryDetailDismissListener implements DialogInterface.OnDismissListener {
	
	final DiaryDetailActivity activity;
	
	DiaryDetailDismissListener(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.future.cancel(true);
	}

}
