package com.renrotro.mengyue.profile;

import android.os.Handler;
import android.os.Message;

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
        case 3:
            final int position = (Integer) msg.obj;
            activity.future = activity.executor.submit(new RemoveFriendTask(activity, position));
            break;
        }
    }
}
