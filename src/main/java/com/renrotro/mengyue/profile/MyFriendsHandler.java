/*
 * Dispatches messages from the friends screen's background work: a finished load, a request to
 * show the loading dialog, a reply header to handle, or a friend to delete.
 */
package com.renrotro.mengyue.profile;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.utils.Constant;

class MyFriendsHandler extends Handler {
    final MyFriendsActivity activity;

    MyFriendsHandler(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 65535:
            activity.onFriendsLoaded();
            activity.listView.onRefreshComplete();
            break;
        case 1:
            activity.loadingDialog.show();
            break;
        case 2:
            activity.handleHeadResult();
            break;
        // Constant.MSG_FRIEND_DELETE must differ from 1, 2 and 65535, or this switch will not
        // compile.
        case Constant.MSG_FRIEND_DELETE:
            final int position = (Integer) msg.obj;
            // The new task replaces activity.future, so dismissing the dialog through
            // FutureCancelListener cancels this delete.
            activity.future = activity.executor.submit(new RemoveFriendTask(activity, position));
            break;
        }
    }
}
