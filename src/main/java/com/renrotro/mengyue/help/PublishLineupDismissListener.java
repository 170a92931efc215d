/*
 * When its dialog is dismissed, cancels the pending lineup request, allowing the worker to be
 * interrupted, and clears the resolved address.
 */
package com.renrotro.mengyue.help;

import android.content.DialogInterface;

class PublishLineupDismissListener implements DialogInterface.OnDismissListener {

    final PublishLineupActivity lineupActivity;

    PublishLineupDismissListener(PublishLineupActivity lineupActivity) {
        this.lineupActivity = lineupActivity;
    }

    public void onDismiss(DialogInterface dialog) {
        lineupActivity.requestFuture.cancel(true);
        lineupActivity.address = null;
    }
}
