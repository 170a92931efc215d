// Working replacement for PullToRefresh's ScrollView: a PullToRefreshBase around a ScrollView that holds the layout's child.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** Like any ScrollView it takes exactly one child in the layout (e.g. a vertical LinearLayout). */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView view = new ScrollView(context);
        view.setFillViewport(true);
        return view;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        // No child counts as ready here; the library returns false.
        if (child == null) {
            return true;
        }
        return view.getScrollY() + view.getHeight() >= child.getHeight();
    }
}
