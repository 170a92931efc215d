/*
 * Forwards the friend list's pull-to-refresh gesture to MyFriendsActivity.reloadFriends and keeps
 * no state of its own.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.widget.CustomSwipeListView.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {
    final MyFriendsActivity activity;

    PullRefreshListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.reloadFriends();
    }
}
