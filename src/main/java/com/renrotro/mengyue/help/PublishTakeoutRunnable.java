/*
 * Publishes a takeout task from a worker thread. It posts the form fields, reward, shop location
 * and time to the newdwm endpoint, saves the parsed reply in response, and sends 65535 so
 * PublishTakeoutHandler finishes the submit.
 */
package com.renrotro.mengyue.help;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class PublishTakeoutRunnable implements Runnable {

    final PublishTakeoutActivity takeoutActivity;

    PublishTakeoutRunnable(PublishTakeoutActivity activity) {
        this.takeoutActivity = activity;
    }

    public void run() {
        // currentUser must be non-null. taskTime is sent in whole seconds, so 90500 ms is sent as
        // "90".
        String data = HttpUtil.requestTaskPulishTakeout(takeoutActivity.currentUser.getId(), takeoutActivity.reward, takeoutActivity.remarkEdit.getText().toString(),
                takeoutActivity.addressEdit.getText().toString(), takeoutActivity.contactEdit.getText().toString(), takeoutActivity.shopLocation, String.valueOf(takeoutActivity.taskTime/1000),
                takeoutActivity.noteEdit.getText().toString(), takeoutActivity.phoneEdit.getText().toString(), takeoutActivity.currentUser.getToken());
        String msg = HttpHelper.postHttp(takeoutActivity, "http://api.example:8088/task/newdwm", data);
        takeoutActivity.response = HttpUtil.responseTaskPulish(takeoutActivity, msg);
        takeoutActivity.handler.sendEmptyMessage(65535);
    }
}
