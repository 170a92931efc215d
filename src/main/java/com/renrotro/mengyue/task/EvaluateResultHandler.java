/*
 * Routes message code 65535, sent by FetchRatingListRunnable once the response is stored, to the
 * result screen's response handling. Any other code is ignored.
 */
package com.renrotro.mengyue.task;

import android.os.Handler;
import android.os.Message;

class EvaluateResultHandler extends Handler {

    final TaskEvaluateResultActivity activity;

    EvaluateResultHandler(TaskEvaluateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65535:
                activity.handleResponse();
                break;
        }
    }
}
