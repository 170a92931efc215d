/*
 * Background job that posts the text currently in the detail input as a new comment on the task,
 * stores the response head, then sends message 5 to the handler.
 */
package com.renrotro.mengyue.task;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class PostCommentRunnable implements Runnable {
    final TaskDetailActivity activity;

    PostCommentRunnable(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The text is read on the worker thread when the job runs, not when it was submitted, and
        // a logged-in user is required.
        String strRequestRaw = HttpUtil.requestTaskAddComment(activity.currentUser.getId(),
                activity.taskId, activity.inputEdit.getText().toString(), null, activity
                        .currentUser.getToken());
        String str = HttpHelper.postHttp(activity, "http://server.example:8088/task/newreply", strRequestRaw);

        activity.commentResponse = HttpUtil.responseHead(activity, str);

        activity.handler.sendEmptyMessage(5);
    }
}
