/*
 * When the loading dialog closes, cancels the pending request and clears shopLocation, so the next
 * submit starts without a shop location.
 */
package com.renrotro.mengyue.help;

import android.content.DialogInterface;

class TakeoutLoadingDismissListener implements DialogInterface.OnDismissListener {
	
	final PublishTakeoutActivity activity;

	TakeoutLoadingDismissListener(PublishTakeoutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.requestFuture.cancel(true);
		activity.shopLocation = null;
	}
}
