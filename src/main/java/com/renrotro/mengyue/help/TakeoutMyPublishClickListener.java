/*
 * "View task" button of the success dialog: dismisses the dialog, opens TaskListActivity with the
 * action "mypublish", and finishes the publishing screen so Back does not return to it.
 */
package com.renrotro.mengyue.help;

import android.content.DialogInterface;
import android.content.Intent;

import com.renrotro.mengyue.task.TaskListActivity;

class TakeoutMyPublishClickListener implements DialogInterface.OnClickListener {
	
	final PublishTakeoutActivity activity;

	TakeoutMyPublishClickListener(PublishTakeoutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(activity, TaskListActivity.class);
		intent.setAction("mypublish");
		activity.startActivity(intent);
		activity.finish();
	}
}
