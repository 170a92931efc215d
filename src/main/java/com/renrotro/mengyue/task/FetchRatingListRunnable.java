/*
 * Background job that fetches the task's rating list, stores the parsed response on the result
 * activity, and signals 65535 for EvaluateResultHandler.
 */
package com.renrotro.mengyue.task;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class FetchRatingListRunnable implements Runnable {
    final TaskEvaluateResultActivity activity;

    FetchRatingListRunnable(TaskEvaluateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Expects currentUser to be set, because its id and token are read directly.
        String strRequestRaw = HttpUtil.requestTaskGetEvaluate(activity.currentUser.getId(),
                activity.taskId, activity.currentUser.getToken());
        String str = HttpHelper.postHttp(activity, "http://server.example:8088/task/getratinglist", strRequestRaw);
        activity.response = HttpUtil.responseTaskGetEvaluateBean(activity, str);

        activity.handler.sendEmptyMessage(65535);
    }
}
