/*
 * When its dialog is dismissed, cancels the pending publish request and allows the worker to be
 * interrupted. Cancelling a future that has already finished has no effect.
 */
package com.renrotro.mengyue.help;

import android.content.DialogInterface;

class PublishEatFellowDismissListener implements DialogInterface.OnDismissListener {

    final PublishEatFellowActivity eatFellowActivity;

    PublishEatFellowDismissListener(PublishEatFellowActivity eatFellowActivity) {
        this.eatFellowActivity = eatFellowActivity;
    }

    public void onDismiss(DialogInterface dialog) {
        eatFellowActivity.future.cancel(true);
    }
}
