/*
 * Background job that sends the user's evaluation: rating index, reasonMask and comment text. It
 * stores the response head on the activity and then signals 65535 for EvaluateHandler.
 */
package com.renrotro.mengyue.task;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class SubmitEvaluateRunnable implements Runnable {
    final TaskEvaluateActivity activity;

    SubmitEvaluateRunnable(TaskEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String strRequestRaw = HttpUtil.requestTaskEvaluate(activity.currentUser.getId(),
                activity.taskId, activity.ratingIndex, activity.reasonMask, activity.commentEdit
                        .getText().toString(), activity.currentUser.getToken());
        String str = HttpHelper.postHttp(activity, "http://server.example:8088/task/takeopinion", strRequestRaw);
        activity.response = HttpUtil.responseHead(activity, str);

        activity.handler.sendEmptyMessage(65535);
    }
}
