/*
 * When run, scrolls the detail screen's scroll view all the way to its top.
 */
package com.renrotro.mengyue.task;

import android.view.View;

class ScrollToTopRunnable implements Runnable {

    final TaskDetailActivity activity;

    ScrollToTopRunnable(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
