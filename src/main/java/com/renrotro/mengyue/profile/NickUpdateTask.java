/*
 * Submits the typed nickname with the "modify_nick" action and null face and background arguments.
 * It then stores the parsed header in headResponse and sends 65535, so ProfileEditHandler calls
 * onSubmitResult on its looper thread.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class NickUpdateTask implements Runnable {
    final ProfileCommonEditActivity activity;

    NickUpdateTask(ProfileCommonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String jsonResponse = HttpHelper.postHttp(activity, "http://api-server.example:8088/user/updateinfo", HttpUtil.requestUserInfoUpdate(activity.currentUser.getId(),
                activity.inputField.getText().toString(), null, null, activity.currentUser.getToken(), "modify_nick"));
        activity.headResponse = HttpUtil.responseHead(activity, jsonResponse);

        activity.messageHandler.sendEmptyMessage(65535);
    }
}
