/*
 * Turns each incoming chat packet into an app broadcast that carries the sender's bare account and
 * the message body, and sends it through the service held by the login task that registered it.
 */
package com.renrotro.mengyue.im;

import android.content.Intent;
import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class ChatPacketListener implements PacketListener {

    final XmppLoginRunnable loginTask;

    ChatPacketListener(XmppLoginRunnable loginTask) {
        this.loginTask = loginTask;

    }

    @Override
    public void processPacket(Packet packet) {
        Log.d("im receiver packet", packet.toXML());
        Intent intent = new Intent();
        intent.setAction("com.renrotro.mengyue.im.message.receive");
        intent.putExtra("IM_ACCOUNT", IMUtil.getReceiveIMaccount(packet.getFrom()));
        // The cast to Message relies on the chat-type message filter this listener is registered
        // with.
        intent.putExtra("CONTENT", ((Message) packet).getBody());
        loginTask.service.sendBroadcast(intent);

    }
}
