/*
 * Stores each received chat broadcast in the local database as an incoming message record for the
 * current login user.
 */
package com.renrotro.mengyue.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.StringUtil;

/**
 * IM消息广播接收器,负责接收消息并存入数据库
 */
public class IMMessageReceiver extends BroadcastReceiver {

    private DBUtil dbUtil;

    public void onReceive(Context context, Intent intent) {
        // Only the receive action sent by ChatPacketListener is handled, and other actions are
        // ignored.
        if(!intent.getAction().equals("com.renrotro.mengyue.im.message.receive"))
            return ;
        Bundle bundle = intent.getExtras();
        if(bundle==null)
            return ;
        dbUtil = new DBUtil(context);
        CurrentLoginUser user = dbUtil.getCurrentUser();
        String oppsiteAccount = intent.getStringExtra("IM_ACCOUNT");
        String content = intent.getStringExtra("CONTENT");
        // Messages with empty content, such as packets without a body, are dropped and no record
        // is written.
        if(StringUtil.isEmpty(content))
            return;
        dbUtil.addMeassgeRecordOther(oppsiteAccount, content, IMUtil.MSG_TYPE_IN,user.getId());
    }
}
