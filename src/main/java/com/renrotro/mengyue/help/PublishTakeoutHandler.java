/*
 * Finishes a takeout publish on the Handler's looper thread. After PublishTakeoutRunnable stores
 * response and sends 65535, it dismisses the loading dialog and calls handleSubmitResult; other
 * message codes do nothing.
 */
package com.renrotro.mengyue.help;

import android.os.Handler;
import android.os.Message;

class PublishTakeoutHandler extends Handler {

    final PublishTakeoutActivity takeoutActivity;

    PublishTakeoutHandler(PublishTakeoutActivity activity) {
        this.takeoutActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65535:
                takeoutActivity.loadingDialog.dismiss();
                takeoutActivity.handleSubmitResult();
                break;
            default:
                break;
        }
    }
}
