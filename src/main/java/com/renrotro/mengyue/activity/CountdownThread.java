package com.renrotro.mengyue.activity;

import android.os.Bundle;
import android.os.Message;

class CountdownThread extends Thread {
    final ForgetPswActivity activity;
    // 倒计时时长
    private int rc = 0;

    public CountdownThread(ForgetPswActivity activity, int recCode) {
        super();
        this.activity = activity;
        this.rc = recCode;
    }

    @Override
    public void run() {
        try {
            while (rc > 0) {
                sleep(1000);
                rc--;
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("count", rc);
                msg.what = 2;
                msg.setData(bundle);
                activity.handler.sendMessage(msg);
            }
            activity.handler.sendEmptyMessage(3);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
