/*
 * Cancels the login activity's current future, interrupting a running task, whenever the dialog it
 * is registered on is dismissed.
 */
package com.renrotro.mengyue.activity;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnDismissListener {

    final LoginActivity activity;

    LoginDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.future.cancel(true);
    }
}
