package com.renrotro.mengyue.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuidePagesActivity activity;

    GuidePageChangeListener(GuidePagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
            activity.indicatorLayout.getChildAt(i).setSelected(false);
        }
        activity.indicatorLayout.getChildAt(position).setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
