/*
 * Opens a chat screen for a friend tapped in the swipe list. It passes that friend's IM account,
 * nick, face, id and remark as intent extras, with "sys" set to false.
 */
package com.renrotro.mengyue.profile;

import android.content.Intent;
import android.util.Log;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.renrotro.mengyue.message.MessageActivity;

class FriendSwipeListener extends BaseSwipeListViewListener {

    final MyFriendsActivity activity;

    FriendSwipeListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    /**
     * Positions run one ahead of displayFriends, so tapped position 3 reads displayFriends index
     * 2; position 0 has no matching friend entry.
     */
    @Override
    public void onClickFrontView(int position) {

        Intent i = new Intent(activity, MessageActivity.class);

        Log.v("onclick : ", position + " >" + activity.displayFriends.get(position - 1).getIm_account());
        i.putExtra("im_account_other", activity.displayFriends.get(position - 1).getIm_account());
        i.putExtra("nick", activity.displayFriends.get(position - 1).getNick());
        i.putExtra("face", activity.displayFriends.get(position - 1).getFace());
        i.putExtra("user_id", activity.displayFriends.get(position - 1).getId());
        i.putExtra("remark", activity.displayFriends.get(position - 1).getRemark());
        i.putExtra("sys", false);
        activity.startActivity(i);

    }

}
