/*
 * Keeps the guide pages' indicator dots in step with the pager. On each page selection every child
 * of the indicator layout is deselected, then the child at the selected position is selected.
 */
package com.renrotro.mengyue.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuidePagesActivity activity;

    GuidePageChangeListener(GuidePagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
            activity.indicatorLayout.getChildAt(i).setSelected(false);
        }
        // Relies on one indicator child per page, in page order; position 2 selects the third
        // child.
        activity.indicatorLayout.getChildAt(position).setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
