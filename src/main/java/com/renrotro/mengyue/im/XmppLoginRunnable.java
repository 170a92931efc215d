/*
 * Runs one login on the service's worker thread: it reads the user and server settings from the
 * start intent, logs in through XmppUtil, records the result on the service, and then either
 * attaches a chat listener or broadcasts a login failure.
 */
package com.renrotro.mengyue.im;

import android.content.Intent;

import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.user.XmppEnvironmentBean;

import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;

class XmppLoginRunnable implements Runnable {

    final IMService service;

    public XmppLoginRunnable(IMService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    private Intent intent;

    @Override
    public void run() {
        CurrentLoginUser currentLoginUser = (CurrentLoginUser) intent.getExtras().get("im_user");
        XmppEnvironmentBean xmppEnvironmentBean = (XmppEnvironmentBean) intent.getExtras().get("im_xmpp");
        // The server setting is a "host:port" string, which HostUtil parses.
        HostBean hostBean = HostUtil.getHost(xmppEnvironmentBean.getIm_svr());
        service.isLogin = XmppUtil.login(currentLoginUser.getIm_account(), currentLoginUser.getPassword(), hostBean.getHost(), hostBean.getPort());
        if (service.isLogin) {
            MessageTypeFilter filter = new MessageTypeFilter(Message.Type.chat);
            // This uses the same host and port as the login, so getConnection returns the
            // connection that was just logged in.
            XmppUtil.getConnection(hostBean.getHost(),hostBean.getPort()).addPacketListener(new ChatPacketListener(this), filter);
        } else {
            service.sendBroadcast(new Intent("com.renrotro.mengyue.im.login.fail"));
        }
    }
}
