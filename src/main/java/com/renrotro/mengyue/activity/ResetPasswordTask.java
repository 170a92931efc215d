/*
 * Background password reset. It sends the phone, code and new password from the forgot-password
 * inputs and parses the reply with the login response parser into resetBean. It then sends message
 * 65535 so the handler calls handleResetResult on the UI thread.
 */
package com.renrotro.mengyue.activity;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class ResetPasswordTask implements Runnable {

    final ForgetPswActivity activity;

    ResetPasswordTask(ForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String resultRes = null;
        String url = "http://app.example:8088/user/resetpasswd";
        String jo = HttpUtil.requestResetPassword(
                activity.phoneEdit.getText().toString(),
                activity.codeEdit.getText().toString(),
                activity.pswEdit.getText().toString());
        resultRes = HttpHelper.postHttp(activity, url, jo);
        activity.resetBean = HttpUtil.responseLogin(
                activity, resultRes);
        activity.handler.sendEmptyMessage(65535);
    }
}
