/*
 * Pull-to-refresh for the task list. Only after the previous load has finished, it re-enables
 * load-more, empties the list and reloads from page 1; a refresh during a running load is dropped.
 */
package com.renrotro.mengyue.task;

import com.renrotro.mengyue.widget.CustomListView.OnRefreshListener;

class TaskListRefreshListener implements OnRefreshListener {
    final TaskListActivity activity;

    TaskListRefreshListener(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.future.isDone()) {
            activity.taskListView.mCanLoadMore = true;
            activity.tasks.clear();
            activity.adapter.notifyDataSetChanged();

            activity.pageIndex = 1;
            activity.loadTasks();
        }
    }
}
