/*
 * Validates the time chosen in the time popup when it closes. A time that has not expired is kept
 * in taskTime and shown formatted. An expired time resets taskTime to 0, clears the time text and
 * shows the task_time_expired toast, so a past time is not kept.
 */
package com.renrotro.mengyue.help;

import android.widget.PopupWindow;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.ToastUtil;

class PublishEatFellowTimeDismissListener implements PopupWindow.OnDismissListener {

    final PublishEatFellowActivity eatFellowActivity;

    PublishEatFellowTimeDismissListener(PublishEatFellowActivity eatFellowActivity) {
        this.eatFellowActivity = eatFellowActivity;
    }

    public void onDismiss() {
        eatFellowActivity.taskTime = eatFellowActivity.timeChooser.getSelectTime();
        if (!DateUtil.isExpired(eatFellowActivity.taskTime)) {
            String timeText = DateUtil.getTaskSelectTime(eatFellowActivity.taskTime);
            eatFellowActivity.timeText.setText(timeText);
        } else {
            eatFellowActivity.taskTime = 0;
            eatFellowActivity.timeText.setText("");
            String msg = eatFellowActivity.getResources().getString(R.string.task_time_expired);
            ToastUtil.showToast(eatFellowActivity, msg);
        }
    }
}
