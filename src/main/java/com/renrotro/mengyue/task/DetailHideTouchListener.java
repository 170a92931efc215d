package com.renrotro.mengyue.task;

import android.view.MotionEvent;
import android.view.View;

class DetailHideTouchListener implements View.OnTouchListener {
    final TaskDetailActivity activity;

    DetailHideTouchListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        activity.hideReportButton();
        return false;
    }
}
