/*
 * Delivers the login result on the UI thread. Message 65535 carries a ResponseLoginBean under
 * RunnableUtil.RESPONSE, which is stored on the activity after the loading dialog closes, and then
 * handleLoginResult runs.
 */
package com.renrotro.mengyue.activity;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseLoginBean;
import com.renrotro.mengyue.runnable.RunnableUtil;

class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65535:
                // 取得消息中的参数包，并解出参数
                activity.loadingDialog.dismiss();
                activity.loginBean = (ResponseLoginBean) msg.getData().get(
                        RunnableUtil.RESPONSE);
                activity.handleLoginResult();
                break;
        }
    }
}
