/*
 * Handles a tap on the swipe list's load-more control: if loading more is allowed and end state
 * isn't already 1, it sets end state to 1 and calls onLoadMore.
 */
package com.renrotro.mengyue.widget;

import android.view.View;

class CustomSwipeListViewLoadMoreListener implements View.OnClickListener {
	final CustomSwipeListView mCustomSwipeListView;

	CustomSwipeListViewLoadMoreListener(CustomSwipeListView listView) {
		this.mCustomSwipeListView =listView;
	}
	@Override
	public void onClick(View v) {
		if(!mCustomSwipeListView.mCanLoadMore)
			return;
		
		// With refresh enabled, a head state of 2 also blocks the load, so it does not start under
		// that head state.
		if(mCustomSwipeListView.mCanRefresh){
			if(mCustomSwipeListView.mEndState!=1)
				if(mCustomSwipeListView.mHeadState!=2){
					mCustomSwipeListView.mEndState=1;
					mCustomSwipeListView.onLoadMore();
				}
		}else if(mCustomSwipeListView.mEndState!=1){
			mCustomSwipeListView.mEndState=1;
			mCustomSwipeListView.onLoadMore();
		}
	}

}
