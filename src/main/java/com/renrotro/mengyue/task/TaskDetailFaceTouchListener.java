/*
 * On any touch of the attached view, hides the report option and emoji panel and brings up the
 * keyboard. Returning false lets the view still handle the touch.
 */
package com.renrotro.mengyue.task;

import android.view.MotionEvent;
import android.view.View;

import com.renrotro.mengyue.utils.DeviceUtil;

class TaskDetailFaceTouchListener implements View.OnTouchListener {
    final TaskDetailActivity activity;

    TaskDetailFaceTouchListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideReportButton();
        activity.facePanel.setVisibility(View.GONE);
        DeviceUtil.showKeyboard(activity.inputEdit);
        return false;
    }
}
