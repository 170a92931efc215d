/*
 * Pager adapter backed by a fixed list of pre-built views. Each page's key object is the view
 * itself, added to the container when instantiated and removed when destroyed.
 */
package com.renrotro.mengyue.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class GuidePagerAdapter extends PagerAdapter {

    final GuidePagesActivity activity;
    // 界面列表
    List<View> views;

    public GuidePagerAdapter(GuidePagesActivity activity, List views) {
        super();
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list shows no pages.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }
}
