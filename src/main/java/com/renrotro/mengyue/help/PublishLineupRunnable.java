/*
 * Publishes a lineup task from a worker thread. It posts the form fields, reward, resolved address
 * and time to the newdpd endpoint, stores the parsed reply in response, then sends 65535 to the
 * activity's handler.
 */
package com.renrotro.mengyue.help;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class PublishLineupRunnable implements Runnable {


    final PublishLineupActivity lineupActivity;

    PublishLineupRunnable(PublishLineupActivity lineupActivity) {
        this.lineupActivity = lineupActivity;
    }

    public void run() {
        // address must already hold the resolved location. taskTime is sent in whole seconds, so
        // 90500 ms becomes "90".
        String data = HttpUtil.requestTaskPulishLineup(lineupActivity.currentUser.getId(), lineupActivity.reward,
                lineupActivity.remarkEdit.getText().toString(), lineupActivity.addressEdit.getText().toString(),
                lineupActivity.detailEdit.getText().toString(), lineupActivity.address, String.valueOf(lineupActivity.taskTime/1000),
                lineupActivity.countEdit.getText().toString(), lineupActivity.currentUser.getToken());
        String msg = HttpHelper.postHttp(lineupActivity, "http://api.example:8088/task/newdpd", data);
        lineupActivity.response = HttpUtil.responseTaskPulish(lineupActivity, msg);
        lineupActivity.handler.sendEmptyMessage(65535);
    }
}
