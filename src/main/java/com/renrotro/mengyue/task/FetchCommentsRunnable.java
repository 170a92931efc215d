/*
 * Background job that requests one page of comments for the current task, stores the parsed result
 * on the activity, then sends message 2 to the activity's handler.
 */
package com.renrotro.mengyue.task;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class FetchCommentsRunnable implements Runnable {

    final TaskDetailActivity activity;

    FetchCommentsRunnable(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When no user is logged in, the request still goes out, using fallback id and token
        // values.
        String userId = "0";
        String token = "";
        if (activity.currentUser != null) {
            userId = activity.currentUser.getId();
            token = activity.currentUser.getToken();
        }
        String strRequestRaw = HttpUtil.requestTaskComments(userId, activity.taskId,
                activity.commentPage, token);
        String str = HttpHelper.postHttp(activity, "http://server.example:8088/task/getreply", strRequestRaw);

        // The field is written before the message is sent, so the handler can read it once message
        // 2 arrives.
        activity.commentsResponse = HttpUtil.responseTaskComments(activity, str);
        activity.handler.sendEmptyMessage(2);
    }

}
