/*
 * Runnable whose run only asks the horizontal list for a new layout, so the request can be posted.
 */
package com.renrotro.mengyue.widget;

class HorizontalListLayoutRunnable implements Runnable {
	final HorizontalListView listView;
	HorizontalListLayoutRunnable(HorizontalListView horizontalListView) {
		this.listView =horizontalListView;
	}
	@Override
	public void run() {
		listView.requestLayout();
	}

}
