/*
 * Completes an eat-fellow publish on the Handler's looper thread. PublishEatFellowRunnable stores
 * addResponse and sends 65535; this handler then dismisses the loading dialog and lets
 * handleAddResult act on the response. Other codes are ignored.
 */
package com.renrotro.mengyue.help;

import android.os.Handler;
import android.os.Message;

class PublishEatFellowHandler extends Handler {

    final PublishEatFellowActivity eatFellowActivity;

    PublishEatFellowHandler(PublishEatFellowActivity eatFellowActivity) {
        this.eatFellowActivity = eatFellowActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65535:
                eatFellowActivity.loadingDialog.dismiss();
                eatFellowActivity.handleAddResult();
                break;
            default:
                break;
        }
    }
}
