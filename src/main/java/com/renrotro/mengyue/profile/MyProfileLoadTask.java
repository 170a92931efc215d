/*
 * Loads the signed-in user's profile on a worker thread. Once the request returns it sends
 * msgLoading, then parses the reply into userInfoResponse and sends 65535, which ProfileHandler
 * handles by calling refreshProfile.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class MyProfileLoadTask implements Runnable {

    final MyProfileActivity activity;

    MyProfileLoadTask(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String jsonResponse = HttpHelper.postHttp(activity, "http://api-server.example:8088/user/getinfo",
                HttpUtil.requestUserInfo(activity.currentUser.getId(), null, null, activity.currentUser.getToken()));

        activity.messageHandler.sendEmptyMessage(activity.msgLoading);

        // Assigned before 65535 is sent so refreshProfile reads the new data.
        activity.userInfoResponse = HttpUtil.responseUserInfo(activity, jsonResponse);
        activity.messageHandler.sendEmptyMessage(65535);
    }
}
