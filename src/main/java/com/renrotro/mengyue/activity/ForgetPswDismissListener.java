/*
 * When the dialog it is attached to is dismissed, cancels the activity's current future with
 * interruption allowed, so closing the dialog abandons the request in flight.
 */
package com.renrotro.mengyue.activity;

import android.content.DialogInterface;

class ForgetPswDismissListener implements
        DialogInterface.OnDismissListener {

    final ForgetPswActivity activity;

    ForgetPswDismissListener(ForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.future.cancel(true);
    }
}
