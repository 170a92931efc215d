/*
 * Background job that follows or unfollows the profile's user, then hands the server's reply back
 * to UserProfileActivity's handler as msgFriendChanged.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class FriendFellowTask implements Runnable {
    final UserProfileActivity activity;
    private boolean addFriend = false;

    public FriendFellowTask(final UserProfileActivity activity,
            boolean addFriend) {
        this.activity = activity;
        this.addFriend = addFriend;
    }

    @Override
    public void run() {
        String requestJson = null;
        String responseJson = null;
        String url = null;
        if (addFriend) {
            // pendingAction is set before the request so that, when the reply arrives,
            // handleFriendResult can tell whether to mark the user as a friend or not.
            activity.pendingAction = activity.addFriendCode;
            url = "http://api.example:8088/user/addfriend";
        } else {
            activity.pendingAction = activity.removeFriendCode;
            url = "http://api.example:8088/user/rmfriend";
        }
        requestJson = HttpUtil.requestFriendFellow(activity.currentUser.getId(),
                activity.userId, activity.currentUser.getToken());
        responseJson = HttpHelper.postHttp(activity, url, requestJson);
        // The response is stored before the message is posted, because handleFriendResult reads it
        // from the activity and not from the message.
        activity.response = HttpUtil.responseHead(activity, responseJson);
        activity.handler.sendEmptyMessage(activity.msgFriendChanged);
    }
}
