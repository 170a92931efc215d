/*
 * Dispatches task list results: 65535 goes to list handling, 1 to cancel handling and 2 to confirm
 * handling. Any other code is ignored.
 */
package com.renrotro.mengyue.task;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.runnable.RunnableUtil;

class TaskListHandler extends Handler {

    final TaskListActivity activity;

    TaskListHandler(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65535:
                activity.handleListResponse();
                break;
            case 1:
                // Only the cancel result travels in the message bundle under
                // RunnableUtil.RESPONSE. It is stored before handleCancelResult runs so that
                // method can read it.
                activity.cancelResponse = (ResponseHeadBean)msg.getData().get(RunnableUtil
                        .RESPONSE);
                activity.handleCancelResult();
                break;
            case 2:
                activity.handleConfirmResult();
                break;
        }
    }
}
