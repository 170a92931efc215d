/*
 * Pull-to-refresh callbacks for the diary list. Pulling down reloads page 1 and pulling up asks
 * for the next page, and both submit a DiaryListLoader that reads pageNumber when it runs.
 */
package com.renrotro.mengyue.diary;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.concurrent.Future;

class DiaryListRefreshListener implements OnRefreshListener2 {

	private final DiaryListActivity activity;

	DiaryListRefreshListener(DiaryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.pageNumber = 1;
		activity.future = (Future<Object>) activity.executor.submit(new DiaryListLoader(activity));

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The increment comes before the submit, so from page 2 the loader requests page 3.
		activity.pageNumber++;
		activity.future = (Future<Object>) activity.executor.submit(new DiaryListLoader(activity));

	}

}
