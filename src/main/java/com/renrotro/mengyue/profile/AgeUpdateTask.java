/*
 * Runs on a worker thread to send the edited age to the server, then hands control back to the
 * edit screen through its handler. The entered text is parsed as an integer before the request is
 * built.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class AgeUpdateTask implements Runnable {
    final ProfileCommonEditActivity activity;

    AgeUpdateTask(ProfileCommonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Integer.valueOf throws NumberFormatException on empty or non-numeric text, so the input
        // field must hold digits when this task runs.
        String jsonResponse = HttpHelper.postHttp(activity, "http://api-server.example:8088/user/updateinfo", HttpUtil.requestUserInfoUpdateAge(activity.currentUser.getId(),
                Integer.valueOf(activity.inputField.getText().toString()), activity.currentUser.getToken()));
        // headResponse is assigned before the message is sent so that onSubmitResult, reached
        // through ProfileEditHandler's 65535 case, reads this request's result.
        activity.headResponse = HttpUtil.responseHead(activity, jsonResponse);

        activity.messageHandler.sendEmptyMessage(65535);
    }
}
