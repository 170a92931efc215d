/*
 * Timer task that clears MainActivity's static backPressed and tipShown flags; run never touches
 * the stored activity reference.
 */
package com.renrotro.mengyue.activity;

import java.util.TimerTask;

class FlagResetTimerTask extends TimerTask {

    final MainActivity activity;

    FlagResetTimerTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.backPressed = false;
        MainActivity.tipShown = false;
    }
}
