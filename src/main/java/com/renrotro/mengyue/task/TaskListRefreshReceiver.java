/*
 * On the list-refresh broadcast, clears the rows, shows the loading state and reloads tasks from
 * page 1.
 */
package com.renrotro.mengyue.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TaskListRefreshReceiver extends BroadcastReceiver {

    final TaskListActivity activity;

    TaskListRefreshReceiver(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike pull-to-refresh, this path does not check whether a load is already running.
        if (intent.getAction().equals("com.renrotro.mengyue.task.list.refresh")) {
            activity.tasks.clear();
            activity.adapter.notifyDataSetChanged();
            activity.showLoading();
            activity.pageIndex = 1;
            activity.loadTasks();
        }
    }

}
