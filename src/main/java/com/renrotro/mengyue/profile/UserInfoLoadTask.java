/*
 * Background job that fetches the profile for activity.userId, writes it to userInfo, and posts
 * 65535 so that UserProfileHandler calls handleUserInfo.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class UserInfoLoadTask implements Runnable {
    final UserProfileActivity activity;

    UserInfoLoadTask(final UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String token = null;
        String currentUserId = null;
        String requestJson = null;
        String responseJson = null;
        // A guest with no saved user sends a null id and a null token.
        if (activity.currentUser != null) {
            token = activity.currentUser.getToken();
            currentUserId = activity.currentUser.getId();
        } else {
            token = null;
            currentUserId = null;
        }
        requestJson = HttpUtil.requestUserInfo(activity.userId,
                null, currentUserId, token);
        responseJson = HttpHelper.postHttp(activity, "http://api.example:8088/user/getinfo",
                requestJson);
        // msgLoading (1) makes the handler show the loading dialog, which handleUserInfo dismisses
        // afterwards.
        activity.handler.sendEmptyMessage(activity.msgLoading);
        // userInfo is assigned before 65535 is posted, because handleUserInfo reads it from the
        // activity.
        activity.userInfo = HttpUtil.responseUserInfo(activity, responseJson);
        activity.handler.sendEmptyMessage(65535);
    }
}
