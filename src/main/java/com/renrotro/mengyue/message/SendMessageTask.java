/*
 * Sends one chat message and reports the outcome to the activity's message handler. MessageUtil
 * encodes the content with its type, the result is sent over the chat, and a message is then
 * posted as what 1 with the type in arg1; any exception posts what 2 instead.
 */
package com.renrotro.mengyue.message;

import android.os.Message;
import android.util.Log;

import com.renrotro.mengyue.message.util.MessageUtil;

class SendMessageTask implements Runnable {
    final MessageActivity activity;
    private String content;
    private int messageType;
    public SendMessageTask(MessageActivity activity, String content, int messageType) {
        this.activity = activity;
        this.content = content;
        this.messageType = messageType;
    }

    @Override
    public void run() {
        try {
            Log.d("im sendMessage", "-------->send msg: " + content);
            // Both the sent text and the local record use this encoded form, not the raw content.
            String messageText = MessageUtil.messageToString(messageType, content);
            activity.chat.sendMessage(messageText);
            String[] messageInfo = new String[] { "me", messageText,
                    String.valueOf(System.currentTimeMillis()), "OUT" };
            Message msg = activity.messageHandler.obtainMessage();
            msg.what = 1;
            msg.obj = messageInfo;
            msg.arg1 = messageType;
            activity.messageHandler.sendMessage(msg);
        } catch (Exception e) {
            // 未登录 IM 时 chat 为空，连接断开时 Smack 抛 IllegalStateException，都按发送失败提示
            activity.messageHandler.sendEmptyMessage(2);
            e.printStackTrace();
        }
    }
}
