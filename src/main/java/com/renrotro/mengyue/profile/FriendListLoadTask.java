/*
 * Fetches the current user's friend list on a worker thread and passes the parsed response to the
 * friends screen. It sends message 1 to adapterHandler once the network call returns but before
 * parsing, then 65535 after friendListResponse is set.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class FriendListLoadTask implements Runnable {
    final MyFriendsActivity activity;

    FriendListLoadTask(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        String jsonResponse = HttpHelper.postHttp(activity, "http://api-server.example:8088/user/getfriendlist", HttpUtil.requestFriendList(activity.currentUser.getId(), null,
                activity.currentUser.getToken()));

        activity.adapterHandler.sendEmptyMessage(1);

        // The field is set before 65535 is sent so the handler sees the parsed list.
        activity.friendListResponse = HttpUtil.responseFriendList(activity, jsonResponse);
        activity.adapterHandler.sendEmptyMessage(65535);
    }
}
