/*
 * Applies background results to the forgot-password screen on the thread that created it. Codes 1
 * and 65535 hand off to the activity's result methods, while 2 and 3 drive the code button's
 * countdown label fed by CountdownThread.
 */
package com.renrotro.mengyue.activity;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.R;

class ForgetPswHandler extends Handler {

    final ForgetPswActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
     * built on the activity's UI thread for the button updates to run there.
     */
    ForgetPswHandler(ForgetPswActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 验证码返回结果
            case 1:
                activity.handleCodeResult();
                break;
            // 重设密码返回结果
            case 65535:
                activity.handleResetResult();
                break;
            case 2:
                int count = msg.getData().getInt("count");
                activity.codeButton.setText("重新获取（" + count + "）");
                break;
            // Countdown finished: restore the original button text and re-enable it so another
            // code can be requested.
            case 3:
                activity.codeButton.setText(activity.getResources().getString(
                        R.string.forget_psw_get_sms));
                activity.codeButton.setEnabled(true);
                break;
        }
    }
}
