// Working replacement for PullToRefresh's base view: a column of header, refreshable view and footer; a drag past the edge calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A pull down while the refreshable view is at its top calls onPullDownToRefresh; a pull up
 * while it is at its bottom calls onPullUpToRefresh. Both directions are on. The view then shows
 * "正在加载…" until onRefreshComplete(); pulls are ignored meanwhile. Views declared inside it
 * in a layout go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The library's Mode and setMode are absent here: both pulls are always on, whereas the
     * library's default mode allows only the pull down.
     */
    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private final boolean built;

    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private int pull = NONE;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);

        header = makeIndicator(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = makeIndicator(context);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        built = true;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when a pull down should start: the refreshable view shows its top. */
    protected abstract boolean isReadyForPullStart();

    /** True when a pull up should start: the refreshable view shows its bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Only OnRefreshListener2 is accepted; the library also has a setOnRefreshListener overload
     * for the one-method OnRefreshListener.
     */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        pull = NONE;
        setIndicatorHeight(header, 0);
        setIndicatorHeight(footer, 0);
    }

    /** Children from a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (built && refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pull = NONE;
        } else if (action == MotionEvent.ACTION_MOVE) {
            detectPull(event);
        }
        return pull != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = NONE;
                return listener != null && !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (pull == NONE && !detectPull(event)) {
                    return true;
                }
                float distance = Math.abs(event.getY() - downY);
                boolean enough = distance >= threshold;
                TextView indicator = pull == PULL_DOWN ? header : footer;
                indicator.setText(enough ? "松开刷新" : (pull == PULL_DOWN ? "下拉刷新" : "上拉加载更多"));
                setIndicatorHeight(indicator, (int) Math.min(distance / 2, threshold * 1.5f));
                return true;
            case MotionEvent.ACTION_UP:
                if (pull != NONE && Math.abs(event.getY() - downY) >= threshold) {
                    startRefresh(pull);
                } else if (!refreshing) {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull when the finger has moved past the slop towards an edge the view shows. */
    private boolean detectPull(MotionEvent event) {
        if (pull != NONE || refreshing || listener == null) {
            return pull != NONE;
        }
        float dy = event.getY() - downY;
        if (dy > touchSlop && isReadyForPullStart()) {
            pull = PULL_DOWN;
        } else if (dy < -touchSlop && isReadyForPullEnd()) {
            pull = PULL_UP;
        }
        return pull != NONE;
    }

    private void startRefresh(int direction) {
        refreshing = true;
        TextView indicator = direction == PULL_DOWN ? header : footer;
        indicator.setText("正在加载…");
        setIndicatorHeight(indicator, threshold);
        if (direction == PULL_DOWN) {
            listener.onPullDownToRefresh(this);
        } else {
            listener.onPullUpToRefresh(this);
        }
    }

    private static TextView makeIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff888888);
        return view;
    }

    private static void setIndicatorHeight(View indicator, int height) {
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.height = height;
        indicator.setLayoutParams(params);
    }
}
