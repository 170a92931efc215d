/*
 * Each load-more request advances the activity's page index and then calls loadTasks; the request
 * built in TaskListLoadRunnable reads that pageIndex.
 */
package com.renrotro.mengyue.task;

import com.renrotro.mengyue.widget.CustomListView.OnLoadMoreListener;

class TaskListLoadMoreListener implements OnLoadMoreListener {
	
	final TaskListActivity activity;
	
	TaskListLoadMoreListener(TaskListActivity context){
		activity = context;
	}

	@Override
	public void onLoadMore() {
		activity.pageIndex++;
		activity.loadTasks();
	}
}
