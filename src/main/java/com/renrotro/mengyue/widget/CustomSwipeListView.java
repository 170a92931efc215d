/*
 * Adds pull-down-to-refresh and bottom load-more to a swipe list view. At construction a header is
 * inflated, measured and hidden with a negative top padding equal to its height. onTouchEvent
 * moves mHeadState through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING as the finger
 * drags, and the caller ends a refresh with onRefreshComplete. The list is its own scroll
 * listener: onScroll records the visible range, and onScrollStateChanged starts a load when the
 * list stops on its last row, driving mEndState until the caller calls onLoadMoreComplete. Setting
 * a listener turns its feature on, and the footer exists only once load-more is enabled.
 */
package com.renrotro.mengyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.renrotro.mengyue.R;

/**
 * Receives its own scroll callbacks, registered in init, which feed the row indexes used to detect
 * the bottom of the list.
 */
public class CustomSwipeListView extends SwipeListView
		implements AbsListView.OnScrollListener
{

    /**
     * The header's loading layout and tips layout are switched by changeHeaderViewByState so that
     * exactly one of them is visible after each state change.
     */
    private LinearLayout mHeadLoadLoading;

    private LinearLayout mHeadLoadTips;

    /**
     * 底布局
     */
    private View mEndRootView;

    /**
     * Footer counterparts of the header layouts; they stay null until addFooterView inflates the
     * footer.
     */
    private LinearLayout mEndLoadLoading;

    private LinearLayout mEndLoadTips;

    /**
     * ListView头部刷新
     */
    private static final int RELEASE_TO_REFRESH = 0;

    private static final int PULL_TO_REFRESH = 1;

    private static final int REFRESHING = 2;

    /**
     * Resting header state, set at construction and by onRefreshComplete, in which the header is
     * pushed out of sight by its negative padding.
     */
    private static final int DONE = 3;

    private static final int LOADING = 4;

    /**
     * ListView尾部加载更多状态
     */
    private static final int ENDINT_LOADING = 1;  // 正在加载

    /**
     * Manual and auto done states look the same on screen; only the manual state lets a click on
     * the footer start a load.
     */
    private static final int ENDINT_MANUAL_LOAD_DONE = 2;  // 手动加载更多

    private static final int ENDINT_AUTO_LOAD_DONE = 3;  // 自动加载更多

    /**
     * 实际的padding的距离与界面上偏移距离的比例
     */
    private final static int RATIO = 3;

    private LayoutInflater mInflater;

    private LinearLayout mHeadView;

    /**
     * Set only while the first visible row is index 0, on ACTION_DOWN or the first qualifying
     * ACTION_MOVE, and cleared on every lift or cancel.
     */
    private boolean mIsRecored;  // 是否已记录下拉的起始位置

    private int mHeadViewWidth;

    /**
     * Measured once in addHeadView; a drag must cover RATIO times this height to reach
     * release-to-refresh, e.g. 180 px of finger travel for a 60 px header.
     */
    private int mHeadViewHeight;

    private int mStartY;  // 手指按下的Y坐标

    int mHeadState;

    /**
     * Holds 0, which matches no ENDINT constant, until addFooterView or a load-more path assigns
     * it.
     */
    int mEndState;

    // 实现了刷新的监听器接口
    private OnRefreshListener mRefreshListener;

    private OnLoadMoreListener mLoadMoreListener;

    // 判断ListView是否可以加载更多
    public boolean mCanLoadMore = false;

    // 判断用户是否可以刷新ListView
    public boolean mCanRefresh = false;

    private boolean mIsBack;  // 用于记录当前刷新状态是否处于松开

    /**
     * 记录ListView尾部是否处于自动加载下一页的状态,默认为true
     */
    private boolean mIsAutoLoadMore = true;

    /**
     * 记录当刷新或加载下一页的时候，是否需要移动到第一行
     */
    private boolean mIsMoveToFirstItemAfterRefresh = false;

    /**
     * 渲染数据时用的时间格式
     */
    private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm";

    // 当前的第一行索引、最后一行索引和总数量

    private int mFirstItemIndex, mLastItemIndex, mCount;

    private boolean mEnoughCount;

    /**
     * Both constructors run init after the superclass constructor, so the header exists as soon as
     * the view is built.
     */
    public CustomSwipeListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CustomSwipeListView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /*
     * 初始化
     */
    private void init(Context context)
    {
        // A cache color hint of 0 (transparent) makes the list draw its real background while
        // scrolling instead of a solid fill.
        setCacheColorHint(0);
        mInflater = LayoutInflater.from(context);
        addHeadView();
        this.setOnScrollListener(this);
        // 初始化动画
        initPullImageAnimation(0);
    }

    /**
     * 初始化箭头动画
     * @param animRes
     */
    private void initPullImageAnimation(int animRes) { }

    /**
     * 添加ListView顶部刷新View
     */
    private void addHeadView()
    {
        // Inflated with no parent, so the view has no layout params yet and measureView supplies
        // default ones.
        mHeadView = (LinearLayout)mInflater.inflate(
                R.layout.widget_pull_head, null);
        mHeadLoadLoading = (LinearLayout)mHeadView
                .findViewById(R.id.loading_layout);
        mHeadLoadTips = (LinearLayout)mHeadView.findViewById(R.id.tips_layout);

        // Measured before it is attached, because its height is needed now to hide it with
        // negative padding.
        this.measureView(mHeadView);
        mHeadViewHeight = mHeadView.getMeasuredHeight();
        mHeadViewWidth = mHeadView.getMeasuredWidth();
        // 初始时用负的头部高度作为padding将其隐藏
        mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
        mHeadView.invalidate();

        Log.v("size", "width:" + mHeadViewWidth + " height:" + mHeadViewHeight);
        addHeaderView(mHeadView, null, false);// 不可以选择

        mHeadState = DONE;

    }

    /**
     * 对View做出测量:用于获得View的高度及宽度
     * @param child
     */
    private void measureView(View child)
    {
        // Passing 0 as the parent spec means an unspecified parent of size 0, so unless the params
        // give a fixed width the child chooses its own width.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null)
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is measured exactly; wrap or match heights get UNSPECIFIED so
        // the header reports its natural height.
        if (lpHeight > 0)
        {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        }
        else
        {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 当手指移动之后如果松开，会执行这个方法
     */
    private void onRefresh()
    {
        // Reached only from the ACTION_UP/ACTION_CANCEL path, after the header has been switched
        // to REFRESHING.
        if (this.mRefreshListener != null)
        {
            mRefreshListener.onRefresh();
        }
    }

    /**
     * Called from onScrollStateChanged and from the footer click; it shows the loading layout
     * first, then hands control to the listener.
     */
    final void onLoadMore()
    {
        if (this.mLoadMoreListener != null)
        {
            // 设置加载状态
            mEndLoadLoading.setVisibility(View.VISIBLE);
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 供其他类调用：用于刷新之后数据重新填充完毕后恢复原样
     */
    public void onRefreshComplete()
    {
        // Setting DONE and redrawing restores the hiding padding and makes the footer visible
        // again after a refresh had hidden it.
        if (this.mIsMoveToFirstItemAfterRefresh)
        {
            this.setSelection(0);
        }
        mHeadState = DONE;
        changeHeaderViewByState();
    }

    /**
     * 供其他类调用：加载结束之后的恢复
     */
    public void onLoadMoreComplete()
    {
        // Picks the done state from the current auto-load setting, so a change made with
        // setAutoLoadMore during a load takes effect here.
        if (this.mIsAutoLoadMore)
        {
            mEndState = ENDINT_AUTO_LOAD_DONE;
        }
        else
        {
            mEndState = ENDINT_MANUAL_LOAD_DONE;
        }
        changeEndViewByState();
    }

    /**
     * 根据不同的状态对头部刷新内容进行不同的显示
     */
    private void changeHeaderViewByState()
    {
        // Only REFRESHING and DONE set the padding here; during a drag onTouchEvent sets it from
        // the finger distance.
        switch (mHeadState)
        {
        case PULL_TO_REFRESH:

            mHeadLoadLoading.setVisibility(View.GONE);
            mHeadLoadTips.setVisibility(View.VISIBLE);

            if (mIsBack)
            {
                mIsBack = false;
            }
            break;
        case REFRESHING:
            mHeadView.setPadding(0, 0, 0, 0);
            mHeadLoadLoading.setVisibility(View.VISIBLE);
            mHeadLoadTips.setVisibility(View.GONE);
            if (mEndRootView != null)
            {
                mEndRootView.setVisibility(View.GONE);
            }
            break;
        case RELEASE_TO_REFRESH:

            mHeadLoadLoading.setVisibility(View.GONE);
            mHeadLoadTips.setVisibility(View.VISIBLE);
            break;
        case DONE:
            mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
            mHeadLoadLoading.setVisibility(View.GONE);
            mHeadLoadTips.setVisibility(View.VISIBLE);
            if (mEndRootView != null)
            {
                mEndRootView.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 根据不同的状态改变底部尾巴的显示
     */
    private void changeEndViewByState()
    {
        // Does nothing when load-more is off; the loading case leaves the footer root's visibility
        // unchanged.
        if (mCanLoadMore)
        {
            switch (mEndState)
            {
            case ENDINT_LOADING:
                mEndLoadLoading.setVisibility(View.VISIBLE);
                mEndLoadTips.setVisibility(View.GONE);
                break;
            case ENDINT_MANUAL_LOAD_DONE:
                // 手动加载
                mEndLoadLoading.setVisibility(View.GONE);
                mEndLoadTips.setVisibility(View.VISIBLE);
                mEndRootView.setVisibility(View.VISIBLE);
                break;
            case ENDINT_AUTO_LOAD_DONE:
                mEndLoadLoading.setVisibility(View.GONE);
                mEndLoadTips.setVisibility(View.VISIBLE);
                mEndRootView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }
        }
    }

    /**
     * 处理拖动事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // With refresh disabled, or while a page is loading, touches go straight to the list, so
        // no pull can start.
        if (!mCanRefresh)
        {
            return super.onTouchEvent(ev);
        }
        if (mCanLoadMore)
        {
            // 如果正在加载就直接屏蔽
            if (mEndState == ENDINT_LOADING)
            {
                return super.onTouchEvent(ev);
            }
        }

        switch (ev.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // 当处于顶部并且头部没有记录时
            if (mFirstItemIndex == 0 && !mIsRecored)
            {
                mIsRecored = true;
                mStartY = (int)ev.getY();  // 获得按下Y坐标
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A refresh is started only when the finger lifts (or the gesture is cancelled) while in
            // release-to-refresh. Ending earlier collapses the header back to DONE.
            if (mHeadState != REFRESHING && mHeadState != LOADING)
            {
                if (mHeadState == DONE)
                {

                }
                if (mHeadState == PULL_TO_REFRESH)
                {
                    mHeadState = DONE;
                    changeHeaderViewByState();
                }
                if (mHeadState == RELEASE_TO_REFRESH)
                {
                    mHeadState = REFRESHING;
                    changeHeaderViewByState();
                    onRefresh();
                }
            }
            // The start point is cleared on every lift or cancel, so the next gesture records a
            // fresh start Y.
            mIsRecored = false;
            mIsBack = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // If ACTION_DOWN arrived while the list was scrolled away from the top, the first move
            // after reaching row 0 becomes the start point.
            int tempY = (int)ev.getY();
            if (!mIsRecored && mFirstItemIndex == 0)
            {
                mIsRecored = true;
                mStartY = tempY;
            }
            // The state checks below run in sequence, so one move can pass DONE to PULL_TO_REFRESH
            // and have its padding updated in the same event.
            if (mHeadState != REFRESHING && mIsRecored && mHeadState != LOADING)
            {
                // 保证在设置padding的过程中，当前的位置一直是在head，否则如果当列表超出屏幕的话，当在上推的时候，列表会同时进行滚动
                // 可以松手去刷新了
                if (mHeadState == RELEASE_TO_REFRESH)
                {
                    setSelection(0);
                    // 往上推了，推到了屏幕足够掩盖head的程度，但是还没有推到全部掩盖的地步
                    if (((tempY - mStartY) / RATIO < mHeadViewHeight)
                            && (tempY - mStartY) > 0)
                    {
                        mHeadState = PULL_TO_REFRESH;
                        changeHeaderViewByState();
                    }
                    else if (tempY - mStartY <= 0)
                    {
                        mHeadState = DONE;
                        changeHeaderViewByState();
                    }
                }
                // 还没有到达显示松开刷新的时候,DONE或者是PULL_To_REFRESH状态
                if (mHeadState == PULL_TO_REFRESH)
                {
                    setSelection(0);
                    // 下拉到可以进入RELEASE_TO_REFRESH的状态
                    if ((tempY - mStartY) / RATIO >= mHeadViewHeight)
                    {
                        mHeadState = RELEASE_TO_REFRESH;
                        this.mIsBack = true;
                        changeHeaderViewByState();
                    }
                    else if (tempY - mStartY <= 0)
                    {
                        mHeadState = DONE;
                        changeHeaderViewByState();
                    }

                }

                // done状态下
                if (mHeadState == DONE && (tempY - mStartY) > 0)
                {
                    mHeadState = PULL_TO_REFRESH;
                    changeHeaderViewByState();
                }
                // 更新head的size
                if (mHeadState == PULL_TO_REFRESH)
                {

                    // The header slides in by a third of the drag: height 60 and a 150 px drag
                    // give a padding of -60 + 50 = -10.
                    mHeadView.setPadding(0, -1 * mHeadViewHeight
                            + (tempY - mStartY) / RATIO, 0, 0);

                }
                // 更新head的padding
                if (mHeadState == RELEASE_TO_REFRESH)
                {
                    // Past the threshold the padding turns positive: a 200 px drag on a 60 px
                    // header gives 66 - 60 = 6 px of space above the header.
                    mHeadView.setPadding(0, (tempY - mStartY) / RATIO
                            - mHeadViewHeight, 0, 0);
                }
            }
            break;
        }

        // Every event that gets this far is still passed to the list, so normal scrolling
        // continues alongside the header changes.
        return super.onTouchEvent(ev);
    }

    /*
     * 记录当前可见的第一行、最后一行索引及总数量
     */
    @Override
    public void onScroll(AbsListView view, int firstVisiableItem,
            int visibleItemCount, int totalItemcount)
    {
        // Both values are reduced by 2, so mLastItemIndex equals mCount exactly when first plus
        // visible equals the total, i.e. the final row is on screen; e.g. first 12, visible 10,
        // total 22 gives 20 and 20.
        mFirstItemIndex = firstVisiableItem;
        mLastItemIndex = firstVisiableItem + visibleItemCount - 2;
        mCount = totalItemcount - 2;
        if (totalItemcount > visibleItemCount)
        {
            mEnoughCount = true;
        }
        else
        {
            mEnoughCount = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // A load starts only when scrolling stops at the bottom and no load is running; in auto
        // mode with refresh enabled it also waits out a running refresh.
        if (mCanLoadMore)
        {
            // 如果滑到底部了，正在加载的状态除外
            if (mLastItemIndex == mCount && scrollState == SCROLL_STATE_IDLE
                    && mEndState != ENDINT_LOADING)
            {
                if (mIsAutoLoadMore)
                {
                    if (mCanRefresh)
                    {

                        // 刷新不在加载的状态下进行加载更多操作

                        if (mHeadState != REFRESHING)
                        {
                            // The state is set to loading before onLoadMore, so another idle
                            // callback at the bottom fails the != ENDINT_LOADING check and cannot
                            // start a second load.
                            mEndState = ENDINT_LOADING;
                            // 执行加载更多的操作
                            onLoadMore();
                            changeEndViewByState();
                        }

                    }
                    else
                    {
                        // 如果没有刷新控件

                        mEndState = ENDINT_LOADING;
                        // 执行加载
                        this.onLoadMore();
                        changeEndViewByState();

                    }
                }
                else if (mHeadState != REFRESHING)
                {
                    // 手动加载更多，刷新时不显示
                    mEndState = ENDINT_MANUAL_LOAD_DONE;
                    changeEndViewByState();

                }
            }
        }
        else
        {
            // 如果mCanLoadMore 等于false 手动移除底部加载更多控件
            if (mEndRootView != null && mEndRootView.getVisibility() == View.VISIBLE)
            {
                System.out.println("this.removeFooterView(endRootView);...");
                mEndRootView.setVisibility(View.GONE);
                this.removeFooterView(mEndRootView);
            }
        }
    }

    /*
     * 添加底部加载更多接口
     */
    private void addFooterView()
    {
        mEndRootView = mInflater.inflate(R.layout.widget_pull_bottom,
                null);
        mEndRootView.setVisibility(View.VISIBLE);
        mEndLoadLoading = (LinearLayout)mEndRootView
                .findViewById(R.id.loading_layout);
        mEndLoadTips = (LinearLayout)mEndRootView
                .findViewById(R.id.tips_layout);

        // 添加底部点击加载更多
        mEndRootView.setOnClickListener(new DesActionListener());
        // This calls ListView's one-argument addFooterView, not this no-argument method.
        this.addFooterView(mEndRootView);

        // 根据是否自动加载设置尾部状态
        if (this.mIsAutoLoadMore)
        {
            mEndState = ENDINT_AUTO_LOAD_DONE;
        }
        else
        {
            mEndState = ENDINT_MANUAL_LOAD_DONE;
        }
    }

    public boolean isAutoLoadMore()
    {
        return this.mIsAutoLoadMore;
    }

    /**
     * 设置ListView 的尾部是否支持加载功能
     * @param mCanLoad 是否支持
     */
    public void setCanLoadMore(boolean mCanLoad)
    {
        // Only adds a footer when none exists; turning load-more off here does not remove it, and
        // that happens on the next scroll-state change.
        this.mCanLoadMore = mCanLoad;
        if (mCanLoadMore && this.getFooterViewsCount() == 0)
        {
            this.addFooterView();
        }
    }

    /**
     * 获取当前listView 能否加载更多。
     * @return
     */
    public boolean isCanLoadMore()
    {
        return mCanLoadMore;
    }

    /**
     * 是否需要自动加载下一页，如果选择手动，listView 会自动设置底部可点击进入下一页
     * @param isAutoLoad
     */
    public void setAutoLoadMore(boolean isAutoLoad)
    {
        // mEndState is not changed here, so the footer keeps its current done state until a load
        // completes or the list settles at the bottom.
        mIsAutoLoadMore = isAutoLoad;
    }

    /**
     * 设置用户是否能刷新界面。
     * @param mCanRefresh 是否能刷新
     */
    public void setCanRefresh(boolean mCanRefresh)
    {
        // setOnRefreshListener also sets this flag to true when given a listener.
        this.mCanRefresh = mCanRefresh;
    }

    public boolean isCanRefresh()
    {
        return mCanRefresh;
    }

    /**
     * 当刷新下一页之后是否滚动到第一个item
     * @return
     */
    public boolean isMoveToFirstItemAfterRefresh()
    {
        return mIsMoveToFirstItemAfterRefresh;
    }

    /**
     * 刷新或者加载下一页之后是否滚动到第一个item,主要是为想什么时候滚动到第一项的问题。有些时候只需要静默刷新。
     * @param mIsMove
     */
    public void setMoveToFirstItemAfterRefresh(boolean mIsMove)
    {
        mIsMoveToFirstItemAfterRefresh = mIsMove;
    }

    /**
     * 底部加载更多的点击监听器与底部视图点击监听器
     *
     */
    class DesActionListener implements OnClickListener
    {

        /**
         * Clicks count only in the manual done state; in auto mode or while loading they are
         * ignored.
         */
        public void onClick(View v)
        {

            if (mEndState == ENDINT_MANUAL_LOAD_DONE)
            {
                mEndState = ENDINT_LOADING;
                changeEndViewByState();
                onLoadMore();
            }
        }

    }

    /**
     * Attaches or detaches the existing footer view; the end state and the load-more flag stay as
     * they are.
     */
    public void setEndRootViewVisible(boolean isShow)
    {
        if (isShow)
        {
            this.addFooterView(mEndRootView);
        }
        else
        {
            this.removeFooterView(mEndRootView);
        }
    }

    /**
     * Re-adding uses the one-argument addHeaderView, which attaches the header as selectable,
     * unlike the original attachment in addHeadView.
     */
    public void setHeadRootViewVisible(boolean isShow)
    {
        if (isShow)
        {
            this.addHeaderView(mHeadView);
        }
        else
        {
            this.removeHeaderView(mHeadView);
        }
    }

    /**
     * 设置下拉刷新的回调监听器
     * @param refreshListener
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener)
    {
        // A null listener is ignored, so it neither clears the current listener nor disables
        // refresh.
        if (refreshListener != null)
        {
            this.mRefreshListener = refreshListener;
            mCanRefresh = true;

        }
    }

    /**
     * 设置到底部加载更多的回调监听器
     * @param loadMoreListener
     */
    public void setOnLoadListener(OnLoadMoreListener loadMoreListener)
    {
        // A non-null listener also enables load-more and creates the footer if the list has none.
        if (loadMoreListener != null)
        {
            this.mLoadMoreListener = loadMoreListener;
            mCanLoadMore = true;
            if (mCanLoadMore && this.getFooterViewsCount() == 0)
            {
                this.addFooterView();
            }
        }
    }

    public interface OnLoadMoreListener
    {
        public void onLoadMore();
    }

    public interface OnRefreshListener
    {
        /*
         * 下拉刷新事件
         */
        public void onRefresh();

    }

}
