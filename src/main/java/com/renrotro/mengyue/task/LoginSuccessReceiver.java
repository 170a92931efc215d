/*
 * On the login-success broadcast, reloads the stored user and resource server, then refetches the
 * task detail while a loading dialog is shown.
 */
package com.renrotro.mengyue.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginSuccessReceiver extends BroadcastReceiver {

    final TaskDetailActivity activity;

    LoginSuccessReceiver(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (intent.getAction().equals("com.renrotro.mengyue.login.success")) {
            // 获取当前用户信息
            activity.currentUser = activity.dbUtil.getCurrentUser();
            activity.resSvr = activity.dbUtil.getCurrentXmpp().getRes_svr();
            // load task detail
            activity.showLoadingDialog();
            // The new future replaces the activity's current one, so dismissing the dialog cancels
            // this fetch.
            activity.future = activity.executor.submit(new FetchDetailRunnable(activity));
        }
    }
}
