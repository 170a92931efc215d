package com.renrotro.mengyue.diary;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {

	final DiaryDetailActivity activity;

	EmojiPageChangeListener(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		((RadioButton) activity.emojiIndicator.getChildAt(position)).setChecked(true);
	}

}
