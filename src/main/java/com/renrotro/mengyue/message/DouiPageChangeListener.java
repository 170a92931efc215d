/*
 * Keeps MessageActivity's doui indicator in step with its pager. On page selection, the child at
 * the same position in douiIndicator is checked. The indicator therefore needs one RadioButton per
 * page, in page order, or the cast or the null child lookup fails.
 */
package com.renrotro.mengyue.message;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * Checks the doui indicator dot of the page shown.
 */
class DouiPageChangeListener implements ViewPager.OnPageChangeListener {
    final MessageActivity activity;
    DouiPageChangeListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        RadioButton radio = (RadioButton) activity.douiIndicator.getChildAt(position);
        radio.setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
