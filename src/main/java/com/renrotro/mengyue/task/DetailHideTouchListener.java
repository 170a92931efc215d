/*
 * Hides the detail screen's report option on any touch of the view this listener is attached to.
 */
package com.renrotro.mengyue.task;

import android.view.MotionEvent;
import android.view.View;

class DetailHideTouchListener implements View.OnTouchListener {
    final TaskDetailActivity activity;

    DetailHideTouchListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideReportButton();
        // False leaves the touch unconsumed, so the view still scrolls or clicks normally.
        return false;
    }
}
