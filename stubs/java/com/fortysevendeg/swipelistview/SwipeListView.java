// Working replacement for SwipeListView: a ListView whose rows slide their front view aside, by a horizontal swipe, to show a back view.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * How a row shows its parts: the row's root is a FrameLayout (or another ViewGroup) holding the
 * back view (with the row's buttons, e.g. delete) and, drawn over it, the front view, marked
 * android:tag="front" (a plain layout attribute, so no custom attributes are needed). Only the
 * front view moves. Rows without a "front" view, rows the adapter disables, and header and footer
 * views do not swipe and take no front clicks.
 *
 * A left swipe past half the way opens the row, leaving offsetLeft pixels of the front view in
 * sight; a right swipe, or a touch on another row, closes it. One row is open at a time. A tap on
 * a closed row's front view calls onClickFrontView(position); a tap on an open row's front view
 * closes it. Swipe modes 3 (left, as the callers set) and 1 (both) open by a left swipe; 0 (none)
 * and 2 (right) do not. The swipe action and long-press settings are kept, but only "reveal"
 * without long press is done.
 */
public class SwipeListView extends ListView {

    private static final int MODE_NONE = 0;
    private static final int MODE_BOTH = 1;
    private static final int MODE_RIGHT = 2;

    private final int touchSlop;
    private final FrontClickListener frontClickListener = new FrontClickListener(this);

    private BaseSwipeListViewListener swipeListener;
    private int swipeMode = MODE_BOTH;
    private int swipeActionLeft;
    private boolean openOnLongPress;
    private float offsetLeft;
    private long animationTime;

    private int openedPosition = INVALID_POSITION;
    private float openedTranslation;

    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View downFront;
    private boolean swiping;

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Layout attributes go to ListView only; the library's swipe attributes (swipeMode,
        // swipeFrontView, swipeOffsetLeft and the rest) are not read, so callers must use the
        // setters.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        swipeListener = listener;
    }

    public void setSwipeMode(int mode) {
        swipeMode = mode;
    }

    public void setSwipeActionLeft(int action) {
        swipeActionLeft = action;
    }

    public void setSwipeOpenOnLongPress(boolean open) {
        openOnLongPress = open;
    }

    /** Pixels of the front view left in sight when a row is opened by a left swipe. */
    public void setOffsetLeft(float offset) {
        offsetLeft = offset;
    }

    public void setAnimationTime(long millis) {
        animationTime = millis;
    }

    public void closeOpenedItems() {
        if (openedPosition == INVALID_POSITION) {
            return;
        }
        View front = frontViewAt(openedPosition);
        openedPosition = INVALID_POSITION;
        if (front != null) {
            slide(front, 0f);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openedPosition = INVALID_POSITION;
        super.setAdapter(adapter);
    }

    /** Rows are laid out (and recycled) here: set each front view's click listener and place. */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View front = isSwipeRow(first + i) ? frontView(getChildAt(i)) : null;
            if (front == null) {
                continue;
            }
            front.setOnClickListener(frontClickListener);
            if (first + i == openedPosition) {
                front.setTranslationX(openedTranslation);
            } else if (front != downFront || !swiping) {
                front.setTranslationX(0f);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(event)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && startSwipe(event)) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    downFront.setTranslationX(clampTranslation(event.getX() - downX + startTranslation()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    finishSwipe(downFront.getTranslationX());
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    void onFrontClicked(View front) {
        int position = getPositionForView(front);
        if (!isSwipeRow(position)) {
            return;
        }
        if (position == openedPosition) {
            closeOpenedItems();
        } else if (swipeListener != null) {
            swipeListener.onClickFrontView(position);
        }
    }

    private void touchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        swiping = false;
        downPosition = pointToPosition((int) downX, (int) downY);
        downFront = isSwipeRow(downPosition) ? frontViewAt(downPosition) : null;
        if (openedPosition != INVALID_POSITION && openedPosition != downPosition) {
            closeOpenedItems();
        }
    }

    private boolean startSwipe(MotionEvent event) {
        if (swiping) {
            return true;
        }
        if (downFront == null || swipeMode == MODE_NONE) {
            return false;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        swiping = true;
        requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private float startTranslation() {
        return downPosition == openedPosition ? openedTranslation : 0f;
    }

    /** The front view stays between closed (0) and open (all but offsetLeft slid out to the left). */
    private float clampTranslation(float x) {
        return Math.max(openTranslation(), Math.min(0f, x));
    }

    private float openTranslation() {
        return swipeMode == MODE_RIGHT ? 0f : -Math.max(0f, downFront.getWidth() - offsetLeft);
    }

    private void finishSwipe(float translation) {
        float open = openTranslation();
        float target = open < 0f && translation <= open / 2 ? open : 0f;
        if (target == 0f) {
            if (openedPosition == downPosition) {
                openedPosition = INVALID_POSITION;
            }
        } else {
            if (openedPosition != INVALID_POSITION && openedPosition != downPosition) {
                closeOpenedItems();
            }
            openedPosition = downPosition;
            openedTranslation = target;
        }
        slide(downFront, target);
    }

    private void slide(View front, float translation) {
        if (animationTime > 0) {
            front.animate().translationX(translation).setDuration(animationTime);
        } else {
            front.animate().cancel();
            front.setTranslationX(translation);
        }
    }

    /** A data row (not a header or footer) that the adapter enables. */
    private boolean isSwipeRow(int position) {
        ListAdapter adapter = getAdapter();
        return position != INVALID_POSITION && adapter != null
                && position >= getHeaderViewsCount() && position < getCount() - getFooterViewsCount()
                && adapter.isEnabled(position);
    }

    private View frontViewAt(int position) {
        int index = position - getFirstVisiblePosition();
        if (index < 0 || index >= getChildCount()) {
            return null;
        }
        return frontView(getChildAt(index));
    }

    /** The row's view tagged "front", not the row itself. */
    static View frontView(View row) {
        if (!(row instanceof ViewGroup)) {
            return null;
        }
        View front = row.findViewWithTag("front");
        return front == row ? null : front;
    }

    static class FrontClickListener implements OnClickListener {

        final SwipeListView list;

        FrontClickListener(SwipeListView list) {
            this.list = list;
        }

        @Override
        public void onClick(View v) {
            list.onFrontClicked(v);
        }
    }
}
