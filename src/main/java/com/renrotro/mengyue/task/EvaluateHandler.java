/*
 * Routes message code 65535, which SubmitEvaluateRunnable sends after posting an evaluation, to
 * the activity's submit-result handling. Other codes are ignored.
 */
package com.renrotro.mengyue.task;

import android.os.Handler;
import android.os.Message;

class EvaluateHandler extends Handler {

    final TaskEvaluateActivity activity;

    EvaluateHandler(TaskEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65535:
                activity.handleSubmitResult();
                break;
        }
    }
}
