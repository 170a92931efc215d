/*
 * Dialog button handler that just closes the dialog whose button was pressed, whichever button it
 * was.
 */
package com.renrotro.mengyue.mine;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final SettingActivity activity;
	
	DialogDismissListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
