package com.renrotro.mengyue.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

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
		// the list has a header row, so item positions are shifted by one
		bundle.putString("task_id", activity.tasks.get(position - 1).getId());
		intent.putExtras(bundle);
		intent.setClass(activity, TaskDetailActivity.class);
		intent.putExtra("tasks_position", position - 1);
		activity.startActivityForResult(intent,
				57348);
	}
}
