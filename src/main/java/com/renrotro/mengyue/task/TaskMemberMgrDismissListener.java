/*
 * Cancels the activity's current future, with interruption, whenever the loading dialog closes; on
 * a future that has already completed this has no effect.
 */
package com.renrotro.mengyue.task;

import android.content.DialogInterface;

class TaskMemberMgrDismissListener  implements DialogInterface.OnDismissListener{
	final TaskMemberMgrActivity activity;
	
	TaskMemberMgrDismissListener(TaskMemberMgrActivity context){
		activity = context;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.future.cancel(true);
	}
}
