/*
 * "Go back" button of the success dialog: sends the "com.renrotro.mengyue.main.help" broadcast,
 * dismisses the dialog and finishes the activity.
 */
package com.renrotro.mengyue.help;

import android.content.DialogInterface;
import android.content.Intent;

class TakeoutHomeClickListener implements DialogInterface.OnClickListener {
	
	final PublishTakeoutActivity activity;

	TakeoutHomeClickListener(PublishTakeoutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendBroadcast(new Intent("com.renrotro.mengyue.main.help"));
		dialog.dismiss();
		activity.finish();
	}
}
