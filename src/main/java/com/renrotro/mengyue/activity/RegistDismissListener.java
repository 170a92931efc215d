/*
 * Cancels the registration activity's current future, interrupting it if running, whenever its
 * loading dialog is dismissed.
 */
package com.renrotro.mengyue.activity;

import android.content.DialogInterface;

class RegistDismissListener implements DialogInterface.OnDismissListener {

    final RegistActivity activity;

    RegistDismissListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.future.cancel(true);
    }
}
