/*
 * Fetches a newly allocated task on a worker thread. It posts the current user's id and token to
 * the task alloc endpoint; both are null when there is no current user. It stores the parsed reply
 * in taskResponse, then sends 65535 so HelpFragmentHandler calls updateTaskCard.
 */
package com.renrotro.mengyue.help;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class LoadNewTaskRunnable implements Runnable {

    final HelpFragment helpFragment;

    LoadNewTaskRunnable(HelpFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    public void run() {
        String id = null;
        String token = null;
        if (helpFragment.currentUser != null) {
            id = helpFragment.currentUser.getId();
            token = helpFragment.currentUser.getToken();
        }
        String data = HttpUtil.requestTaskGetNewTask(id, token);
        String msg = HttpHelper.postHttp(helpFragment.getActivity(), "http://api.example:8088/task/alloc", data);
        helpFragment.taskResponse = HttpUtil.responseTaskGetNewTask(helpFragment.getActivity(), msg);
        helpFragment.handler.sendEmptyMessage(65535);
    }
}
