/*
 * Sends the remark typed in the edit screen for the friend whose id is activity.userId, stores the
 * parsed header in headResponse, and signals 65535 so ProfileEditHandler calls onSubmitResult.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class FriendRemarkUpdateTask implements Runnable {
    final ProfileCommonEditActivity activity;

    FriendRemarkUpdateTask(ProfileCommonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String jsonResponse = HttpHelper.postHttp(activity, "http://api-server.example:8088/user/modifyfriendremark",
                HttpUtil.requestFriendRemark(activity.currentUser.getId(), activity.userId, activity.inputField.getText().toString(), activity.currentUser.getToken()));
        // Assigned before the message is sent so onSubmitResult reads this request's result.
        activity.headResponse = HttpUtil.responseHead(activity, jsonResponse);

        activity.messageHandler.sendEmptyMessage(65535);
    }
}
