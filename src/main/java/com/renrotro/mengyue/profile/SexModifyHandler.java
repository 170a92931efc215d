/*
 * Forwards message 65535 from the sex update work to handleUpdateResult on the handler's looper
 * thread; every other code is ignored.
 */
package com.renrotro.mengyue.profile;

import android.os.Handler;
import android.os.Message;

class SexModifyHandler extends Handler {

    final ProfileModifySexActivity activity;

    SexModifyHandler(ProfileModifySexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 65535:
                activity.handleUpdateResult();
                break;
            default:
                break;
        }
    }
}
