/*
 * Background job that requests the current task's detail, stores the parsed response on the
 * activity, then sends message 1 to its handler.
 */
package com.renrotro.mengyue.task;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class FetchDetailRunnable implements Runnable {

    final TaskDetailActivity activity;

    FetchDetailRunnable(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Unlike the comment request, id and token stay null here when no user is logged in.
        String id = null;
        String token = null;
        if (activity.currentUser != null) {
            id = activity.currentUser.getId();
            token = activity.currentUser.getToken();
        }
        String strRequestRaw = HttpUtil.requestTaskDetail(id, activity.taskId, token);
        String str = HttpHelper.postHttp(activity, "http://server.example:8088/task/getinfo", strRequestRaw);

        activity.taskDetailResponse = HttpUtil.responseTaskDetail(activity, str);
        activity.handler.sendEmptyMessage(1);
    }

}
