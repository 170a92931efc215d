/*
 * Cancels the friends screen's current background task when its dialog is dismissed, interrupting
 * the worker if it is still running.
 */
package com.renrotro.mengyue.profile;

import android.content.DialogInterface;

class FutureCancelListener implements DialogInterface.OnDismissListener {
    final MyFriendsActivity activity;

    FutureCancelListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.future.cancel(true);
    }
}
