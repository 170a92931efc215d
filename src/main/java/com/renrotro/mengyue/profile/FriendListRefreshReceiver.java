/*
 * Reloads MyFriendsActivity's friend list when the friend-list-refresh broadcast arrives.
 */
package com.renrotro.mengyue.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FriendListRefreshReceiver extends BroadcastReceiver {

    final MyFriendsActivity activity;

    FriendListRefreshReceiver(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // equals is called on the action, so every intent delivered here needs a non-null action.
        if (intent.getAction().equals("com.renrotro.mengyue.friend.list.refresh")) {
            // 好友关系或备注变了，重新加载好友列表
            activity.reloadFriends();
        }
    }
}
