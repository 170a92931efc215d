/*
 * Relabels the picker's confirm button with the reported count, using the same format string as
 * the initial label.
 */
package com.renrotro.mengyue.photo;

class DiarySelectTextListener implements DiarySelectPhotoGridViewActivity.TextCallback {
	
	final DiarySelectPhotoGridViewActivity activity;
	
	DiarySelectTextListener(DiarySelectPhotoGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListen(int count) {
		activity.confirmButton.setText(String.format(activity.countFormat, count));
	}
}
