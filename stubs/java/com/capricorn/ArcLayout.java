// Working replacement for ArcMenu's ArcLayout: holds the menu items and lays them out on an arc above the hub when expanded.
package com.capricorn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    private static final float FIRST_ANGLE = 160f;
    private static final float LAST_ANGLE = 20f;
    private static final long EXPAND_MILLIS = 200;

    private final int radius;
    private int hubCenterFromBottom;
    private boolean expanded;

    public ArcLayout(Context context) {
        super(context);
        // The radius is fixed at 110dp in this stub, whatever the number or size of the items,
        // unlike the library's ArcLayout, which computes it from the arc, the child count and the
        // child size.
        radius = (int) (110 * context.getResources().getDisplayMetrics().density);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** The hub's centre, in pixels above this layout's bottom edge; items fan out around it. */
    void setHubCenterFromBottom(int pixels) {
        hubCenterFromBottom = pixels;
        requestLayout();
    }

    void setExpanded(boolean expand) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        // Collapsing here hides the items at once, with no animation, unlike the library's
        // ArcLayout, which animates them back into the hub.
        int visibility = expand ? View.VISIBLE : View.GONE;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
        if (expand) {
            requestLayout();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setAlpha(0f);
                child.setScaleX(0.3f);
                child.setScaleY(0.3f);
                child.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(EXPAND_MILLIS);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.measure(unspecified, unspecified);
            }
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int centerX = (r - l) / 2;
        int centerY = (b - t) - hubCenterFromBottom;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            float degrees = count == 1 ? 90f : FIRST_ANGLE - i * (FIRST_ANGLE - LAST_ANGLE) / (count - 1);
            double angle = Math.toRadians(degrees);
            int x = centerX + (int) Math.round(radius * Math.cos(angle));
            int y = centerY - (int) Math.round(radius * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }
}
