/*
 * Opens the detail screen for a tapped row, passing the task id and its list index, and starts it
 * for a result under REQUEST_CODE_TASK_DETAIL so the outcome returns to the list activity.
 */
package com.renrotro.mengyue.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renrotro.mengyue.task.utils.TaskUtil;

class TaskListItemClickListener implements AdapterView.OnItemClickListener {
	
	final TaskListActivity activity;
	
	TaskListItemClickListener(TaskListActivity context){
		activity = context;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// item positions are shifted by the header rows (none once an error has removed the header)
		bundle.putString("task_id", activity.tasks.get(position - activity.taskListView.getHeaderViewsCount()).getId());
		intent.putExtras(bundle);
		intent.setClass(activity, TaskDetailActivity.class);
		// This is the same header-adjusted index as above: with one header, a tap on position 2
		// maps to tasks index 1.
		intent.putExtra("tasks_position", position - activity.taskListView.getHeaderViewsCount());
		activity.startActivityForResult(intent,
				TaskUtil.REQUEST_CODE_TASK_DETAIL);
	}
}
