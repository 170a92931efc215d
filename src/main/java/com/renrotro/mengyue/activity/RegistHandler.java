/*
 * UI-thread dispatcher for the registration screen. 65535 delivers the registration result and 1
 * the code-request result. 2 shows a countdown tick's "count" extra on the code button, and 3
 * restores the button's text and enables it.
 */
package com.renrotro.mengyue.activity;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.R;

class RegistHandler extends Handler {

    final RegistActivity activity;

    RegistHandler(RegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65535:
                activity.onRegistResult();
                break;
            // 验证码返回结果
            case 1:
                activity.onVerifyCodeResult();
                break;
            case 2:
                int count = msg.getData().getInt("count");
                activity.verifyCodeButton.setText("重新获取（" + count + "）");
                break;
            case 3:
                activity.verifyCodeButton.setText(activity.getResources().getString(
                        R.string.forget_psw_get_sms));
                activity.verifyCodeButton.setEnabled(true);
                break;
        }
    }
}
