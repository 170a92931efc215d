/*
 * When a detail-screen dialog is dismissed, cancels the activity's current background job with
 * interruption, so its request does not keep running.
 */
package com.renrotro.mengyue.task;

import android.content.DialogInterface;

class DetailDismissCancelListener implements DialogInterface.OnDismissListener {
    final TaskDetailActivity activity;

    DetailDismissCancelListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.future.cancel(true);
    }
}
