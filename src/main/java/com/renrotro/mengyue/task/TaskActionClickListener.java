/*
 * Handles a tap on a task row's left button, choosing the action from the activity's publish mode
 * and the status value captured when the row was bound. In publish mode the initial status, and in
 * accept mode the applied status, shows the loading view and submits a cancel request on the
 * activity's executor. A done status opens evaluation, and an evaluated status opens the result.
 * Any other status does nothing.
 */
package com.renrotro.mengyue.task;

import android.view.View;

import com.renrotro.mengyue.runnable.TaskCancelRunnable;
import com.renrotro.mengyue.task.utils.TaskUtil;

class TaskActionClickListener implements View.OnClickListener {

	final TaskListAdapter adapter;
	/**
	 * Holds the task's my_status as read when the adapter last bound this row; getView builds a
	 * new listener on every bind, so this value changes only through a rebind.
	 */
	final int status;
	final int position;
	
	TaskActionClickListener(TaskListAdapter context, int actionType, int index){
		adapter = context;
		status = actionType;
		position = index;
	}

	@Override
	public void onClick(View v) {
		// the left button's action depends on the viewer's role and the task status
		if(adapter.activity.publishMode) {
			switch (status) {
			case TaskUtil.MY_STATUE_PUBLISH_INITED:
				adapter.activity.showLoading();
				// The future is kept on the activity so its dismiss listener can cancel this
				// request, with interruption, while the request is still running.
				adapter.activity.future = adapter.activity.executor.submit(new TaskCancelRunnable(adapter.activity, adapter.activity.handler, 1, adapter.activity.currentUser.getId(), adapter.activity.tasks.get(position).getId(), adapter.activity.currentUser.getToken()));
				break;
			case TaskUtil.MY_STATUE_PUBLISH_DONE:
				adapter.activity.openEvaluate(adapter.activity.tasks.get(position).getId());
				break;
			case TaskUtil.MY_STATUE_PUBLISH_EVALUATED:
				adapter.activity.openResult(adapter.activity.tasks.get(position).getId());
				break;
			}
		} else {
			switch (status) {
			case TaskUtil.MY_STATUE_ACCEPT_APPLY:
				adapter.activity.showLoading();
				adapter.activity.future = adapter.activity.executor.submit(new TaskCancelRunnable(adapter.activity, adapter.activity.handler, 1, adapter.activity.currentUser.getId(), adapter.activity.tasks.get(position).getId(), adapter.activity.currentUser.getToken()));
				break;
			case TaskUtil.MY_STATUE_ACCEPT_DONE:
				adapter.activity.openEvaluate(adapter.activity.tasks.get(position).getId());
				break;
			case TaskUtil.MY_STATUE_ACCEPT_EVALUATED:
				adapter.activity.openResult(adapter.activity.tasks.get(position).getId());
				break;
			}
		}
	}
}
