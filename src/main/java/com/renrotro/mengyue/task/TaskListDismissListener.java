/*
 * Cancels the activity's current background future, interrupting it, when the attached dialog is
 * dismissed; future must be non-null by then.
 */
package com.renrotro.mengyue.task;

import android.content.DialogInterface;

class TaskListDismissListener implements DialogInterface.OnDismissListener {
	final TaskListActivity activity;

	TaskListDismissListener(TaskListActivity context) {
		activity = context;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.future.cancel(true);
	}
}
