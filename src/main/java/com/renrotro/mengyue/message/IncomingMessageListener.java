/*
 * Receives chat messages through Smack and forwards the ones from the current conversation partner
 * to the activity's message handler as what 3, the incoming case.
 */
package com.renrotro.mengyue.message;

import com.renrotro.mengyue.utils.StringUtil;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

class IncomingMessageListener implements MessageListener {
    final MessageActivity activity;
    IncomingMessageListener(MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void processMessage(Chat chat, Message message) {
        // This is a substring match: any sender address that contains otherAccount is accepted,
        // and all others are dropped.
        if (message.getFrom().contains(activity.otherAccount)) {
            // The payload layout is the one MessageActivityHandler reads: account, body, receive
            // time in ms as text, and direction.
            String[] messageInfo = new String[] { activity.otherAccount,
                    message.getBody(), String.valueOf(System.currentTimeMillis()), "IN" };

            android.os.Message msg = activity.messageHandler.obtainMessage();
            msg.what = 3;
            msg.obj = messageInfo;
            // Empty or missing bodies are not forwarded, and the obtained Message is simply left
            // unsent.
            if (!StringUtil.isEmpty(message.getBody())) {
                activity.messageHandler.sendMessage(msg);
            }


        }

    }
}
