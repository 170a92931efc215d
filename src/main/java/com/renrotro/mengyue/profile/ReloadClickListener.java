/*
 * On a retry tap, disables the retry button, starts loadFriends again, and invalidates the friend
 * adapter so the list is redrawn.
 */
package com.renrotro.mengyue.profile;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MyFriendsActivity activity;

    ReloadClickListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.retryButton.setEnabled(false);
        this.activity.loadFriends();
        this.activity.adapter.notifyDataSetInvalidated();
    }
}
