/*
 * When the evaluation dialog is dismissed, cancels the activity's running background job with
 * interruption.
 */
package com.renrotro.mengyue.task;

import android.content.DialogInterface;

class EvaluateDismissCancelListener implements DialogInterface.OnDismissListener {

    final TaskEvaluateActivity activity;

    EvaluateDismissCancelListener(TaskEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.future.cancel(true);
    }
}
