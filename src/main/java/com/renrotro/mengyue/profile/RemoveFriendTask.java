/*
 * Asks the server to remove the friend at a given index of displayFriends, stores the parsed
 * header in headResponse and sends message 2 to adapterHandler.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class RemoveFriendTask implements Runnable {

    final MyFriendsActivity activity;

    /**
     * Read only when run executes, so displayFriends must keep the same order until then or a
     * different friend's id is sent.
     */
    private int position;

    public RemoveFriendTask(MyFriendsActivity activity,int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        String jsonResponse = HttpHelper.postHttp(activity, "http://api-server.example:8088/user/rmfriend", HttpUtil.requestFriendFellow(activity.currentUser.getId(),
                activity.displayFriends.get(position).getId(), activity.currentUser.getToken()));
        activity.headResponse = HttpUtil.responseHead(activity, jsonResponse);

        activity.adapterHandler.sendEmptyMessage(2);
    }
}
