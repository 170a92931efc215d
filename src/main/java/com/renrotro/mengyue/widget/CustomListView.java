/*
 * Extends ListView with pull-to-refresh at the top and load-more at the bottom. A header row is
 * hidden by negative top padding. onTouchEvent drives its states from finger movement and calls
 * the refresh listener when the user releases past a threshold. onScroll records which rows are
 * visible, and onScrollStateChanged uses that to start a load when the footer row comes into view.
 * The caller must call onRefreshComplete or onLoadMoreComplete when its work ends, so that the
 * header or footer returns to its idle look.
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renrotro.mengyue.R;

public class CustomListView extends ListView implements OnScrollListener {

	private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm";

	/**
	 * Header states held in mHeadState; DONE means the header is hidden.
	 */
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;

	/**
	 * Footer states held in mEndState; ENDINT_LOADING blocks a second load and also blocks
	 * pull-to-refresh gestures.
	 */
	private static final int ENDINT_LOADING = 1;
	private static final int ENDINT_MANUAL_LOAD_DONE = 2;
	private static final int ENDINT_AUTO_LOAD_DONE = 3;

	/**
	 * Finger travel is divided by this to get the header offset; a 300 px drag moves the header
	 * 100 px.
	 */
	private static final int RATIO = 3;

	private LayoutInflater mInflater;
	public boolean mCanLoadMore = false;
	public boolean mCanRefresh = false;
	private boolean mIsAutoLoadMore = true;
	private boolean mIsMoveToFirstItemAfterRefresh = false;
	private int mFirstItemIndex;
	private int mLastItemIndex;
	private int mCount;
	private boolean mEnoughCount;
	private LinearLayout mHeadView;
	private LinearLayout mHeadLoadTips;
	private LinearLayout mHeadLoadLoading;
	private LinearLayout mEndLoadTips;
	private LinearLayout mEndLoadLoading;
	public View mEndRootView;

	private int mHeadViewWidth;
	private int mHeadViewHeight;

	private OnLoadMoreListener mLoadMoreListener;
	private OnRefreshListener mRefreshListener;

	int mHeadState;
	int mEndState;

	/**
	 * True once mStartY holds the y position where a pull began; it is only set while the first
	 * row is visible.
	 */
	private boolean mIsRecored;
	private int mStartY;
	/**
	 * Set on entering RELEASE_TO_REFRESH and cleared by PULL_TO_REFRESH or ACTION_UP.
	 */
	private boolean mIsBack;

	public CustomListView(Context context) {
		super(context);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The header is added in every constructor, while the footer is added only once load-more is
	 * enabled.
	 */
	private void init(Context context) {

		this.setCacheColorHint(0);
		mInflater = LayoutInflater.from(context);
		addHeadView();
		setOnScrollListener(this);
		initPullImageAnimation(0);
	}

	private void initPullImageAnimation(int arrowResId) {
	}

	/**
	 * 添加底部加载提示布局到listview
	 */
	private void addFooterView() {
		// The footer starts in the "done" state that matches the auto or manual mode chosen at the
		// time it is added.
		mEndRootView = mInflater
				.inflate(R.layout.common_footer_loading, null);
		mEndRootView.setVisibility(View.VISIBLE);
		mEndLoadLoading = (LinearLayout) mEndRootView
				.findViewById(R.id.common_loading);
		mEndLoadTips = (LinearLayout) mEndRootView
				.findViewById(R.id.common_tips);
		mEndRootView.setOnClickListener(new CustomListViewLoadMoreListener(this));
		addFooterView(mEndRootView);

		if (mIsAutoLoadMore) {
			mEndState = ENDINT_AUTO_LOAD_DONE;
		} else {
			mEndState = ENDINT_MANUAL_LOAD_DONE;
		}
	}

	/**
	 * 添加顶部刷新提示布局到listview
	 */
	private void addHeadView() {
		mHeadView = (LinearLayout) mInflater.inflate(R.layout.common_refresh,
				null);
		mHeadLoadLoading = (LinearLayout) mHeadView
				.findViewById(R.id.common_loading);
		mHeadLoadTips = (LinearLayout) mHeadView
				.findViewById(R.id.common_tips);

		// The header has not been laid out yet, so it is measured by hand to learn its height
		// before being hidden.
		measureView(mHeadView);
		mHeadViewHeight = mHeadView.getMeasuredHeight();
		mHeadViewWidth = mHeadView.getMeasuredWidth();

		// A top padding of minus its own height pushes the whole header out of view.
		mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
		mHeadView.invalidate();

		Log.v("size", "width:" + mHeadViewWidth + " height:" + mHeadViewHeight);
		// The header is added as not selectable, so it cannot be chosen as a list item.
		addHeaderView(mHeadView, null, false);
		mHeadState = DONE;
	}

	private void changeEndViewByState() {
		// Does nothing while load-more is off; the manual and auto "done" states look the same.
		if (mCanLoadMore) {
			switch (mEndState) {
			case ENDINT_LOADING:
				mEndLoadLoading.setVisibility(View.VISIBLE);
				mEndLoadTips.setVisibility(View.GONE);
				break;
			case ENDINT_MANUAL_LOAD_DONE:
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

	private void changeHeaderViewByState() {
		switch (mHeadState) {
		case RELEASE_TO_REFRESH:
			mHeadLoadLoading.setVisibility(View.GONE);
			mHeadLoadTips.setVisibility(View.VISIBLE);
			break;
		case PULL_TO_REFRESH:
			mHeadLoadLoading.setVisibility(View.GONE);
			mHeadLoadTips.setVisibility(View.VISIBLE);
			if (mIsBack) {
				mIsBack = false;
			}
			break;

		case REFRESHING:
			// Zero padding shows the whole header, and the footer is hidden while a refresh runs.
			mHeadView.setPadding(0, 0, 0, 0);
			mHeadLoadLoading.setVisibility(View.VISIBLE);
			mHeadLoadTips.setVisibility(View.GONE);
			if (mEndRootView != null) {
				mEndRootView.setVisibility(View.GONE);
			}

			break;
		case DONE:
			mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
			mHeadLoadLoading.setVisibility(View.GONE);
			mHeadLoadTips.setVisibility(View.VISIBLE);
			if (mEndRootView != null) {
				mEndRootView.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width comes from a spec built with size 0 and the header's own width setting; height is
		// exact when the layout gives a positive height, otherwise unconstrained, so WRAP_CONTENT
		// yields the natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Shows the footer spinner before calling the listener; it does nothing when no listener is
	 * set.
	 */
	final void onLoadMore() {
		if (mLoadMoreListener != null) {
			mEndLoadLoading.setVisibility(View.VISIBLE);
			mLoadMoreListener.onLoadMore();
		}
	}

	private void onRefresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}

	public boolean isAutoLoadMore() {
		return mIsAutoLoadMore;
	}

	public boolean isCanLoadMore() {
		return mCanLoadMore;
	}

	public boolean isCanRefresh() {
		return mCanRefresh;
	}

	public boolean isMoveToFirstItemAfterRefresh() {
		return mIsMoveToFirstItemAfterRefresh;
	}

	/**
	 * Must be called after each load, because onScrollStateChanged returns early while the state
	 * is still ENDINT_LOADING.
	 */
	public void onLoadMoreComplete() {
		if (mIsAutoLoadMore) {
			mEndState = ENDINT_AUTO_LOAD_DONE;
		} else {
			mEndState = ENDINT_MANUAL_LOAD_DONE;
		}

		changeEndViewByState();
	}

	public void onRefreshComplete() {
		// Jumps to the top first, when that option is on, and then hides the header again.
		if (mIsMoveToFirstItemAfterRefresh) {
			setSelection(0);
		}

		mHeadState = DONE;
		changeHeaderViewByState();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.mFirstItemIndex = firstVisibleItem;
		// Both indexes drop the header and footer rows, so they become equal only when the footer
		// is visible. With 15 rows in total and first 7, visible 8, the last index is 13 and the
		// count is 13.
		this.mLastItemIndex = firstVisibleItem + visibleItemCount - 2;
		this.mCount = totalItemCount - 2;// 你的链表要添加headview,footerView,如果没有去掉此两行必须bug
		if (totalItemCount > visibleItemCount) {
			mEnoughCount = true;
		} else {
			mEnoughCount = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (mCanLoadMore) {
			// Loading starts only when the footer is visible and scrolling has come to rest.
			if (mLastItemIndex == mCount && scrollState == SCROLL_STATE_IDLE) {
				if (mEndState == ENDINT_LOADING) {
					return;
				} else {
					if (mIsAutoLoadMore) {
						// When refresh is also enabled, a load waits until the header is no longer
						// refreshing.
						if (mCanRefresh) {
							if (mHeadState != REFRESHING) {
								mEndState = ENDINT_LOADING;
								onLoadMore();
								changeEndViewByState();
							}
						} else {
							mEndState = ENDINT_LOADING;
							onLoadMore();
							changeEndViewByState();
						}

					} else {
						// Manual mode only shows the footer tip; loading then waits for a tap on
						// the footer.
						mEndState = ENDINT_MANUAL_LOAD_DONE;
						changeEndViewByState();
					}
				}
			}
		} else {
			// With load-more off, the footer is hidden and removed once; setCanLoadMore(true) adds
			// it back, because the footer count is then zero.
			if (mEndRootView != null && mEndRootView.getVisibility() == View.VISIBLE) {
				System.out.println("this.removeFooterView(endRootView);...");
				mEndRootView.setVisibility(View.GONE);
				removeFooterView(mEndRootView);
			}

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (mCanRefresh) {

			if (mCanLoadMore && mEndState == ENDINT_LOADING) {
				return super.onTouchEvent(ev);
			}

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull is tracked only if the finger goes down while the first row is visible.
				if (mFirstItemIndex == 0 && !mIsRecored) {
					mIsRecored = true;
					mStartY = (int) ev.getY();

				}
				break;

			case MotionEvent.ACTION_UP:

				// Releasing in PULL_TO_REFRESH snaps the header closed, while releasing in
				// RELEASE_TO_REFRESH starts a refresh and calls the listener.
				if (mHeadState != REFRESHING && mHeadState != LOADING) {
					if (mHeadState == DONE) {

					}
					if (mHeadState == PULL_TO_REFRESH) {
						mHeadState = DONE;
						changeHeaderViewByState();

					}
					if (mHeadState == RELEASE_TO_REFRESH) {
						mHeadState = REFRESHING;
						changeHeaderViewByState();
						onRefresh();
					}
				}
				mIsRecored = false;
				mIsBack = false;

				break;

			case MotionEvent.ACTION_MOVE:
				int tempY = (int) ev.getY();
				// A pull can also begin during a move, once scrolling brings the first row into
				// view.
				if (!mIsRecored && mFirstItemIndex == 0) {
					mIsRecored = true;
					mStartY = tempY;
				}
				if (mHeadState != REFRESHING && mIsRecored
						&& mHeadState != LOADING) {
					if (mHeadState == RELEASE_TO_REFRESH) {

						// Keeps the list pinned at the top while the header is being dragged.
						setSelection(0);

						// 往上推了一点,修成PULL_To_REFRESH状态
						if (((tempY - mStartY) / RATIO < mHeadViewHeight)
								&& (tempY - mStartY) > 0) {
							mHeadState = PULL_TO_REFRESH;
							changeHeaderViewByState();
						}
						// 一下子推到顶了
						else if (tempY - mStartY <= 0) {
							mHeadState = DONE;
							changeHeaderViewByState();
						}
						// 往下拉或者还没有上推
						else {
							// 不用进行特别的操作，只用更新paddingTop的值就行了
						}
					}

					if (mHeadState == PULL_TO_REFRESH) {
						setSelection(0);

						// 下拉到可以进入RELEASE_TO_REFRESH的状态
						if ((tempY - mStartY) / RATIO >= mHeadViewHeight) {
							mHeadState = RELEASE_TO_REFRESH;
							mIsBack = true;
							changeHeaderViewByState();
						}
						// 上推到顶了
						else if (tempY - mStartY <= 0) {
							mHeadState = DONE;
							changeHeaderViewByState();

						}
						// 还没有上推到屏幕顶部掩盖refreshview
						else {
							// 不用进行特别的操作，只用更新paddingTop的值就行了
						}
					}
					// done状态下
					if (mHeadState == DONE) {
						if (tempY - mStartY > 0) {
							mHeadState = PULL_TO_REFRESH;
							changeHeaderViewByState();
						}
					}

					// 更新headView的paddingTop
					if (mHeadState == PULL_TO_REFRESH) {
						// Moves the header in step with the drag; with a 60 px header, a 90 px
						// drag gives padding -30, so half the header shows.
						mHeadView.setPadding(0, -1 * mHeadViewHeight
								+ (tempY - mStartY) / RATIO, 0, 0);

					}

					// 更新headView的paddingTop
					if (mHeadState == RELEASE_TO_REFRESH) {

						mHeadView.setPadding(0,
								(tempY - mStartY) / RATIO - mHeadViewHeight, 0,
								0);

					}
				}
				break;
			}
		}
		// The event is always passed on, so normal list scrolling keeps working during a pull.
		return super.onTouchEvent(ev);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		mIsAutoLoadMore = autoLoadMore;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		// The footer is added only if none is present, so repeated calls do not stack footers.
		if (mCanLoadMore && getFooterViewsCount() == 0) {
			addFooterView();
		}
	}

	public void setCanRefresh(boolean canRefresh) {
		mCanRefresh = canRefresh;
	}

	public void setEndRootViewVisible(boolean visible) {
		// mEndRootView is null until load-more has been enabled, so call this only after that.
		if (visible) {
			addFooterView(mEndRootView);
		} else {
			removeFooterView(mEndRootView);
		}
	}

	public void setHeadRootViewVisible(boolean visible) {
		if (visible) {
			addHeaderView(mHeadView);
		} else {
			removeHeaderView(mHeadView);
		}
	}

	public void setMoveToFirstItemAfterRefresh(boolean isMoveToFirstItem) {
		mIsMoveToFirstItemAfterRefresh = isMoveToFirstItem;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		// A null listener is ignored; a non-null one also switches load-more on and adds the
		// footer if none is present.
		if (listener != null) {
			mLoadMoreListener = listener;
			mCanLoadMore = true;
			if (mCanLoadMore && getFooterViewsCount() == 0) {
				addFooterView();
			}
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		// A null listener is ignored and leaves refresh in its current state.
		if (listener != null) {
			mRefreshListener = listener;
			mCanRefresh = true;
		}
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
