/*
 * Toggles between the emoji panel and the soft keyboard for the comment input, so after each tap
 * only one of the two is open.
 */
package com.renrotro.mengyue.diary;

import android.view.View;

import com.renrotro.mengyue.utils.DeviceUtil;

class FaceToggleListener implements View.OnClickListener {

	final DiaryDetailActivity activity;
	
	FaceToggleListener(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.emojiPanel.getVisibility() == View.VISIBLE) {
			activity.emojiPanel.setVisibility(View.GONE);
			DeviceUtil.showKeyboard(activity.commentInput);
		} else {
			activity.emojiPanel.setVisibility(View.VISIBLE);
			DeviceUtil.hideKeyboard(activity, activity.commentInput);
		}
	}

}
