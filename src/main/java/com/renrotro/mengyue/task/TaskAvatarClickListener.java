/*
 * Opens the profile screen of the user on the task at this row's position, passing that user's id
 * as the user_id extra. The adapter attaches this listener only when that user is non-null.
 */
package com.renrotro.mengyue.task;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.profile.UserProfileActivity;

class TaskAvatarClickListener implements View.OnClickListener {
	
	final TaskListAdapter adapter;
	final int position;
	
	TaskAvatarClickListener(TaskListAdapter context, int index){
		adapter = context;
		position = index;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, UserProfileActivity.class);
		intent.putExtra("user_id", adapter.activity.tasks.get(position).getUser().getId());
		adapter.activity.startActivity(intent);
	}
}
