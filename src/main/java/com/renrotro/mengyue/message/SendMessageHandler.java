/*
 * Reads a string from a posted Message and submits a SendMessageTask for it on the activity's
 * executor, storing the new Future in activity.future.
 */
package com.renrotro.mengyue.message;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.message.util.MessageUtil;

import java.util.concurrent.Future;

class SendMessageHandler extends Handler {
    final MessageActivity activity;
    SendMessageHandler(MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        String text = (String) msg.obj ;
        activity.future = (Future<Object>) activity.executor.submit(
                new SendMessageTask(activity, text, MessageUtil.TYPE_IMAGE));
    }
}
