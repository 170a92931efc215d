/*
 * Turns a tap on a friend row's delete control into a MSG_FRIEND_DELETE message carrying the row
 * position. MyFriendsHandler turns that message into a RemoveFriendTask.
 */
package com.renrotro.mengyue.profile;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renrotro.mengyue.utils.Constant;

class FriendDeleteClickListener implements View.OnClickListener {
    final ListViewAdapter adapter;
    final int position;

    FriendDeleteClickListener(ListViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Log.v("delete--->",
                ""
                        + this.adapter.list
                                .get(this.position).getDispName());
        Message msg = new Message();
        msg.what = Constant.MSG_FRIEND_DELETE;
        // The position is fixed when the listener is built. It travels boxed as an Integer, which
        // the handler unboxes.
        msg.obj = position;
        adapter.handler.sendMessage(msg);

    }
}
