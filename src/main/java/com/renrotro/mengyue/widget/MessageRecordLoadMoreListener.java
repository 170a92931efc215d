/*
 * Handles a tap on the message list's load-more control: if loading more is allowed and end state
 * isn't already 1, it sets end state to 1 and calls onLoadMore.
 */
package com.renrotro.mengyue.widget;

import android.view.View;

class MessageRecordLoadMoreListener implements View.OnClickListener {
	final MessageRecordListView listView;

	MessageRecordLoadMoreListener(MessageRecordListView listView) {
		this.listView =listView;
	}
	@Override
	public void onClick(View v) {
		if(!listView.mCanLoadMore)
			return;
		
		// With refresh enabled, a head state of 2 also blocks the load.
		if(listView.mCanRefresh){
			if(listView.mEndState!=1)
				if(listView.mHeadState!=2){
					listView.mEndState=1;
					listView.onLoadMore();
				}
		}else if(listView.mEndState!=1){
			listView.mEndState=1;
			listView.onLoadMore();
		}
	}

}
