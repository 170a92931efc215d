/*
 * Handles the row's right button by passing the publish mode, the task at this position, the
 * current user and the activity to TaskUtil.clickRight, which chooses the action.
 */
package com.renrotro.mengyue.task;

import android.view.View;

import com.renrotro.mengyue.task.utils.TaskUtil;

class TaskRightClickListener implements View.OnClickListener {
	
	final TaskListAdapter adapter;
	final int position;
	
	TaskRightClickListener(TaskListAdapter context, int index){
		adapter = context;
		position = index;
	}

	@Override
	public void onClick(View v) {
		TaskUtil.clickRight(adapter.activity.publishMode, adapter.activity.tasks.get(position), adapter.activity.currentUser, adapter.activity);
	}
}
