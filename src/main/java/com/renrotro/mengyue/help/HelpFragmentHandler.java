/*
 * Applies background results to HelpFragment on the thread whose Looper the Handler was created
 * with. Code 65535 follows LoadNewTaskRunnable, which stores taskResponse before it sends the
 * message. Code 16 carries a login response in its data Bundle.
 */
package com.renrotro.mengyue.help;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseLoginBean;
import com.renrotro.mengyue.runnable.RunnableUtil;

class HelpFragmentHandler extends Handler {

    final HelpFragment helpFragment;

    HelpFragmentHandler(HelpFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65535:
                helpFragment.updateTaskCard();
                break;
            case 16:
                Bundle bundle = msg.getData();
                // The cast expects a ResponseLoginBean under RunnableUtil.RESPONSE. loginResponse
                // must be set before saveLoginState runs.
                helpFragment.loginResponse = (ResponseLoginBean) bundle.get(RunnableUtil.RESPONSE);
                helpFragment.saveLoginState();
                break;
            default:
                break;
        }
    }
}
