/*
 * Touching the comment input closes the emoji panel and brings back the keyboard.
 */
package com.renrotro.mengyue.diary;

import android.view.MotionEvent;
import android.view.View;

import com.renrotro.mengyue.utils.DeviceUtil;

class HideFaceTouchListener implements View.OnTouchListener {
	
	final DiaryDetailActivity activity;

	HideFaceTouchListener(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.emojiPanel.setVisibility(View.GONE);
		
		DeviceUtil.showKeyboard(activity.commentInput);
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}
	
}
