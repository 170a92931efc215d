/*
 * Fetches the conversation partner's profile using the current user's id and token, stores the
 * parsed result in activity.userInfo, and then posts what 65535 so that MessageActivityHandler
 * calls onUserInfoLoaded.
 */
package com.renrotro.mengyue.message;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class UserInfoFetchTask implements Runnable {
    final MessageActivity activity;
    UserInfoFetchTask(MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {

        String result = HttpHelper.postHttp(activity, "http://api.example:8088/user/getinfo",
                HttpUtil.requestUserInfo(null, activity.otherAccount,
                        activity.currentUser.getId(), activity.currentUser.getToken()));
        // userInfo is assigned before the message is sent, so the handler already sees it set.
        activity.userInfo = HttpUtil.responseUserInfo(activity, result);
        activity.messageHandler.sendEmptyMessage(65535);
    }
}
