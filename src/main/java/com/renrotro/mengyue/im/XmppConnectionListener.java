/*
 * Logs the lifecycle events of the shared XMPP connection; when it closes with a conflict error,
 * it closes the shared connection and broadcasts a login-conflict action through the application
 * context.
 */
package com.renrotro.mengyue.im;

import android.content.Intent;
import android.util.Log;

import com.renrotro.mengyue.MyApplication;

import org.jivesoftware.smack.ConnectionListener;

final class XmppConnectionListener implements ConnectionListener {
    @Override
    public void connectionClosed() {
        Log.i("connection", "connectionClosed");
    }

    @Override
    public void connectionClosedOnError(Exception connectionException) {
        Log.e("xmpp connection exception",connectionException.getMessage());

        // A message containing "conflict" leads to logout; the shared connection is cleared first
        // so that the next getConnection builds a new one.
        if(connectionException.getMessage().contains("conflict")){
            XmppUtil.closeConnection();
            MyApplication.getInstance();
            MyApplication.context.sendBroadcast(new Intent("com.renrotro.mengyue.im.logiin.conflict"));
        }else if(connectionException.getMessage().contains("Connection timed out")){

        }

    }

    @Override
    public void reconnectingIn(int seconds) {
        Log.i("xmpp connection", "reconnectingIn");
    }

    @Override
    public void reconnectionFailed(Exception e) {
        Log.i("xmpp connection", "reconnectionFailed");
    }

    @Override
    public void reconnectionSuccessful() {
        Log.i("xmpp connection", "reconnectionSuccessful");

    }
}
