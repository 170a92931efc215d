/*
 * Background job that posts the phone number from the activity's input to the forgot-password
 * endpoint. It parses the response header into codeBean and signals message 1, so the handler
 * calls handleCodeResult on the UI thread.
 */
package com.renrotro.mengyue.activity;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class ForgetPswVerifyTask implements Runnable {

    final ForgetPswActivity activity;

    ForgetPswVerifyTask(ForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String resultRes = null;
        String url = "http://app.example:8088/user/forgotpasswd";
        String jo = HttpUtil
                .requestVerify(activity.phoneEdit.getText()
                        .toString());
        resultRes = HttpHelper.postHttp(activity, url, jo);
        activity.codeBean = HttpUtil.responseHead(activity, resultRes);
        // Sent whatever the response was, so codeBean holds whatever responseHead produced.
        activity.handler.sendEmptyMessage(1);
    }
}
