/*
 * Publishes an eat-fellow task from a worker thread. It builds the request from the form fields
 * and the selected type, join state and mode, then posts it to the newqcf endpoint. It stores the
 * parsed reply in addResponse and signals PublishEatFellowHandler with 65535.
 */
package com.renrotro.mengyue.help;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class PublishEatFellowRunnable implements Runnable {

    final PublishEatFellowActivity eatFellowActivity;

    PublishEatFellowRunnable(PublishEatFellowActivity eatFellowActivity) {
        this.eatFellowActivity = eatFellowActivity;
    }

    public void run() {
        // currentUser must be non-null here. taskTime is held in milliseconds and sent in whole
        // seconds, so 90500 becomes "90"; a time reset to 0 by the time chooser is sent as "0".
        String data = HttpUtil.requestTaskPulishEatFellow(eatFellowActivity.currentUser.getId(), eatFellowActivity.remarkEdit.getText().toString(),
                eatFellowActivity.countEdit.getText().toString(), eatFellowActivity.targetLoc, String.valueOf(eatFellowActivity.taskTime/1000),
                eatFellowActivity.contentEdit.getText().toString(), eatFellowActivity.selectedType, eatFellowActivity.joinState,
                eatFellowActivity.selectedMode, eatFellowActivity.currentUser.getToken());
        String msg = HttpHelper.postHttp(eatFellowActivity, "http://api.example:8088/task/newqcf", data);
        eatFellowActivity.addResponse = HttpUtil.responseTaskPulish(eatFellowActivity, msg);
        eatFellowActivity.handler.sendEmptyMessage(65535);
    }
}
