/*
 * Checks the chosen time when the time popup closes. A time that DateUtil.isExpired accepts is
 * stored in taskTime and shown through DateUtil.getTaskSelectTime. An expired one sets taskTime to
 * 0, empties the time text and shows the task_time_expired toast, so PublishLineupRunnable would
 * then send "0".
 */
package com.renrotro.mengyue.help;

import android.widget.PopupWindow;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.ToastUtil;

class PublishLineupTimeDismissListener implements PopupWindow.OnDismissListener {

    final PublishLineupActivity lineupActivity;

    PublishLineupTimeDismissListener(PublishLineupActivity lineupActivity) {
        this.lineupActivity = lineupActivity;
    }

    @Override
    public void onDismiss() {
        lineupActivity.taskTime = lineupActivity.timeChooser.getSelectTime();
        if (!DateUtil.isExpired(lineupActivity.taskTime)) {
            String timeText = DateUtil.getTaskSelectTime(lineupActivity.taskTime);
            lineupActivity.timeText.setText(timeText);
        } else {
            lineupActivity.taskTime = 0;
            lineupActivity.timeText.setText("");
            String msg = lineupActivity.getResources().getString(R.string.task_time_expired);
            ToastUtil.showToast(lineupActivity, msg);
        }
    }
}
