/*
 * Handles UserProfileActivity's background results on the main thread, where the activity creates
 * it. 65535 draws the loaded profile, 1 shows the loading dialog, and 2 applies a follow reply.
 */
package com.renrotro.mengyue.profile;

import android.os.Handler;
import android.os.Message;

class UserProfileHandler extends Handler {
    final UserProfileActivity activity;

    UserProfileHandler(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 65535:
            activity.handleUserInfo();
            break;
        case 1:
            // A late message from a worker does not show the dialog on a screen that is already
            // closing.
            if (!activity.isFinishing())
                activity.loadingDialog.show();
            break;
        case 2:
            activity.handleFriendResult();
            break;
        }
    }
}
