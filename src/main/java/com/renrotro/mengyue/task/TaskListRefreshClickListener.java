/*
 * Disables the retry button before reloading tasks, so further taps on it do nothing until
 * something enables it again.
 */
package com.renrotro.mengyue.task;

import android.view.View;

class TaskListRefreshClickListener implements View.OnClickListener {
	
	final TaskListActivity activity;
	
	TaskListRefreshClickListener(TaskListActivity context){
		activity = context;
	}
	
	@Override
	public void onClick(View v) {
		activity.retryButton.setEnabled(false);
		activity.loadTasks();
	}
}
