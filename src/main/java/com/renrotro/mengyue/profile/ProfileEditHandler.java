/*
 * Forwards message 65535, sent by the nick, age and remark update tasks, to onSubmitResult on the
 * handler's looper thread; every other code is ignored.
 */
package com.renrotro.mengyue.profile;

import android.os.Handler;
import android.os.Message;

class ProfileEditHandler extends Handler {
    final ProfileCommonEditActivity activity;

    ProfileEditHandler(ProfileCommonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 65535:
                activity.onSubmitResult();
                break;
            default:
                break;
        }
    }
}
