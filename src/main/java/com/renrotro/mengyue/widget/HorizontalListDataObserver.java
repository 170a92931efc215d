/*
 * Passes adapter data events to the horizontal list. A change sets mDataChanged under the list's
 * lock and an invalidation resets the list, and both then redraw and relayout.
 */
package com.renrotro.mengyue.widget;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	HorizontalListDataObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		synchronized(listView){
			listView.mDataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();

	}

	@Override
	public void onInvalidated() {
		listView.reset();
		listView.invalidate();
		listView.requestLayout();

	}

}
