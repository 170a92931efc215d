package com.renrotro.mengyue.task;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class FacePageChangeListener implements ViewPager.OnPageChangeListener {
    final TaskDetailActivity activity;

    FacePageChangeListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // 选中当前页对应的表情指示器
        ((RadioButton) activity.faceIndicator.getChildAt(arg0)).setChecked(true);
    }
}
