/*
 * Keeps the emoji indicator in step with the pager. When a page is selected, the RadioButton at
 * the same position in emojiIndicator is checked. The indicator therefore needs one RadioButton
 * child per page, in page order.
 */
package com.renrotro.mengyue.diary;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {

	final DiaryDetailActivity activity;

	EmojiPageChangeListener(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		((RadioButton) activity.emojiIndicator.getChildAt(position)).setChecked(true);
	}

}
