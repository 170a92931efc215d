/*
 * A long press reveals the detail screen's report text, which the other detail listeners hide
 * again.
 */
package com.renrotro.mengyue.task;

import android.view.View;

class DetailLongClickListener implements View.OnLongClickListener {
    final TaskDetailActivity activity;

    DetailLongClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.reportText.setVisibility(View.VISIBLE);
        // True consumes the long press, so no ordinary click follows it.
        return true;
    }
}
