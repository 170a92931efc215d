/*
 * On login success, reloads UserProfileActivity's current user and queues UserInfoLoadTask on its
 * executor.
 */
package com.renrotro.mengyue.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginSuccessReceiver extends BroadcastReceiver {

    final UserProfileActivity activity;

    LoginSuccessReceiver(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.renrotro.mengyue.login.success")) {
            // 获取当前用户信息，重新加载资料（好友状态）
            activity.currentUser = activity.dbUtil.getCurrentUser();
            // Overwrites the activity's future field with the new task's Future.
            activity.future = activity.executor.submit(new UserInfoLoadTask(activity));
        }
    }
}
