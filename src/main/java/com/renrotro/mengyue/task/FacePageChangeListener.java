/*
 * Checks the indicator RadioButton that matches the face page selected in TaskDetailActivity.
 */
package com.renrotro.mengyue.task;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class FacePageChangeListener implements ViewPager.OnPageChangeListener {
    final TaskDetailActivity activity;

    FacePageChangeListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * faceIndicator needs one RadioButton child per page, in page order. Otherwise the cast or
     * getChildAt(position) fails.
     */
    @Override
    public void onPageSelected(int position) {
        // 选中当前页对应的表情指示器
        ((RadioButton) activity.faceIndicator.getChildAt(position)).setChecked(true);
    }
}
