/*
 * A ListView with a pull-down header that becomes active once a refresh listener is set. The
 * header starts hidden by a top padding of minus its own height. Moves that begin while the first
 * item is visible reveal it and move mHeadState between DONE, PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH. Releasing in RELEASE_TO_REFRESH enters REFRESHING and calls the listener.
 * The header stays shown until onRefreshComplete, because moves and releases ignore the REFRESHING
 * state.
 */
package com.renrotro.mengyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renrotro.mengyue.R;

/**
 * 聊天记录列表：与 CustomListView 同样的下拉头，下拉加载更早的记录
 */
public class MessageRecordListView extends ListView implements OnScrollListener {

	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	/**
	 * Finger travel is divided by this, so the header moves a third as far as the finger: 150 px
	 * of drag shows 50 px of header.
	 */
	private static final int RATIO = 3;

	private LayoutInflater mInflater;
	public boolean mCanLoadMore = false;
	public boolean mCanRefresh = false;
	/**
	 * Updated by onScroll. A pull is only tracked while this is 0.
	 */
	private int mFirstItemIndex;
	private LinearLayout mHeadView;
	private LinearLayout mHeadLoadTips;
	private LinearLayout mHeadLoadLoading;

	private int mHeadViewHeight;

	private OnRefreshListener mRefreshListener;

	/**
	 * Holds one of the four state constants and starts at DONE once the header has been added.
	 */
	int mHeadState;
	int mEndState;

	/**
	 * True once the start of the current pull has been stored in mStartY; it is cleared when the
	 * finger lifts.
	 */
	private boolean mIsRecored;
	private int mStartY;

	public MessageRecordListView(Context context) {
		super(context);
		init(context);
	}

	public MessageRecordListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MessageRecordListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.setCacheColorHint(0);
		mInflater = LayoutInflater.from(context);
		addHeadView();
		setOnScrollListener(this);
	}

	/**
	 * 添加顶部刷新提示布局到listview
	 */
	private void addHeadView() {
		mHeadView = (LinearLayout) mInflater.inflate(R.layout.widget_pull_message_record_head,
				null);
		mHeadLoadLoading = (LinearLayout) mHeadView
				.findViewById(R.id.common_loading);
		mHeadLoadTips = (LinearLayout) mHeadView
				.findViewById(R.id.common_tips);

		// The header has not been laid out yet, so it is measured by hand to learn the height used
		// to hide it.
		measureView(mHeadView);
		mHeadViewHeight = mHeadView.getMeasuredHeight();

		mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
		mHeadView.invalidate();

		// The header is added with no data and as not selectable.
		addHeaderView(mHeadView, null, false);
		mHeadState = DONE;
	}

	private void changeHeaderViewByState() {
		switch (mHeadState) {
		case RELEASE_TO_REFRESH:
		case PULL_TO_REFRESH:
			mHeadLoadLoading.setVisibility(View.GONE);
			mHeadLoadTips.setVisibility(View.VISIBLE);
			break;
		case REFRESHING:
			mHeadView.setPadding(0, 0, 0, 0);
			mHeadLoadLoading.setVisibility(View.VISIBLE);
			mHeadLoadTips.setVisibility(View.GONE);
			break;
		case DONE:
			mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
			mHeadLoadLoading.setVisibility(View.GONE);
			mHeadLoadTips.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width is measured against an unspecified parent. The height is exact when the params
		// give a fixed size, and otherwise unconstrained so the header reports its natural height.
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
	 * 更早的记录也由下拉的监听加载
	 */
	final void onLoadMore() {
		onRefresh();
	}

	private void onRefresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}

	/**
	 * Ends a refresh by restoring the negative padding that hides the header.
	 */
	public void onRefreshComplete() {
		mHeadState = DONE;
		changeHeaderViewByState();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.mFirstItemIndex = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (mCanRefresh) {

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull is only tracked when it starts with the top of the list in view.
				if (mFirstItemIndex == 0 && !mIsRecored) {
					mIsRecored = true;
					mStartY = (int) ev.getY();
				}
				break;

			case MotionEvent.ACTION_UP:
				// 松手时：没拉够则收回，拉够了则开始加载
				if (mHeadState != REFRESHING) {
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
				// Clearing the flag makes the next gesture store a fresh start point.
				mIsRecored = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int tempY = (int) ev.getY();
				// If the list reached its top during the gesture, the start point is taken here
				// instead of at ACTION_DOWN.
				if (!mIsRecored && mFirstItemIndex == 0) {
					mIsRecored = true;
					mStartY = tempY;
				}
				if (mHeadState != REFRESHING && mIsRecored) {
					if (mHeadState == RELEASE_TO_REFRESH) {
						// setSelection(0) keeps the list at its first row while the header is
						// pulled.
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
					}

					if (mHeadState == PULL_TO_REFRESH) {
						setSelection(0);
						// 下拉到可以进入RELEASE_TO_REFRESH的状态
						if ((tempY - mStartY) / RATIO >= mHeadViewHeight) {
							mHeadState = RELEASE_TO_REFRESH;
							changeHeaderViewByState();
						}
						// 上推到顶了
						else if (tempY - mStartY <= 0) {
							mHeadState = DONE;
							changeHeaderViewByState();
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
						// With a 60 px header and 90 px of drag, the top padding is -60 + 30 =
						// -30, so half the header shows.
						mHeadView.setPadding(0, -1 * mHeadViewHeight
								+ (tempY - mStartY) / RATIO, 0, 0);
					}
					if (mHeadState == RELEASE_TO_REFRESH) {
						// Past the threshold the padding turns positive: 240 px of drag gives 80 -
						// 60 = 20 px of space above the header.
						mHeadView.setPadding(0,
								(tempY - mStartY) / RATIO - mHeadViewHeight, 0,
								0);
					}
				}
				break;
			}
		}
		// The event always reaches ListView too, so normal scrolling keeps working during a pull.
		return super.onTouchEvent(ev);
	}

	public void setHeadRootViewVisible(boolean visible) {
		if (visible) {
			addHeaderView(mHeadView);
		} else {
			removeHeaderView(mHeadView);
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		// Pulling is enabled only when a non-null listener is given; null leaves both the old
		// listener and the flag unchanged.
		if (listener != null) {
			mRefreshListener = listener;
			mCanRefresh = true;
		}
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
