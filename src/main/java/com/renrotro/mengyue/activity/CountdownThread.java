/*
 * Counts down from the given number of seconds on its own thread for the forgot-password screen.
 * Each second it posts message 2 to the activity's handler with the remaining count under "count",
 * and posts message 3 once the count reaches zero.
 */
package com.renrotro.mengyue.activity;

import android.os.Bundle;
import android.os.Message;

class CountdownThread extends Thread {
    final ForgetPswActivity activity;
    // 倒计时时长
    private int seconds = 0;

    public CountdownThread(ForgetPswActivity activity, int seconds) {
        super();
        this.activity = activity;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        try {
            // With 60 the ticks carry 59, 58, … 0. A start of 0 or less skips the loop and sends
            // message 3 at once. An interrupt during sleep leaves the loop without sending message
            // 3.
            while (seconds > 0) {
                sleep(1000);
                seconds--;
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("count", seconds);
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
