/*
 * Switches the detail input between the emoji panel and the soft keyboard. A visible panel is
 * hidden and the keyboard is shown; otherwise the panel appears and the keyboard is hidden.
 */
package com.renrotro.mengyue.task;

import android.view.View;

import com.renrotro.mengyue.utils.DeviceUtil;

class FaceToggleClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;

    FaceToggleClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideReportButton();
        if (activity.facePanel.getVisibility() == View.VISIBLE) {
            activity.facePanel.setVisibility(View.GONE);
            DeviceUtil.showKeyboard(activity.inputEdit);
        } else {
            activity.facePanel.setVisibility(View.VISIBLE);
            DeviceUtil.hideKeyboard(activity, activity.inputEdit);
        }
    }
}
