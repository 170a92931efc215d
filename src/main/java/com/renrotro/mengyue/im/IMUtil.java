/*
 * Holds IM constants, including the intent extra keys that the login task reads, plus helpers for
 * accounts and the running service.
 */
package com.renrotro.mengyue.im;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

public class IMUtil {

    public static final String IM_USER = "im_user";
    public static final String IM_XMPP = "im_xmpp";

    public static final int MSG_DIALOG_USER = 0;
    public static final int MSG_DIALOG_PUSH = 1;
    public static final int MSG_DIALOG_CUSTOMER = 2;
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_MAP = 0;
    public static final int MSG_TYPE_IN=0;
    public static final int MSG_TYPE_OUT=1;

    public static String getReceiveIMaccount(String imAccount){
        // Drops the resource part after '/', so "user@host/mobile" becomes "user@host".
        return imAccount.split("\\/")[0];
    }

    /**
     * 判断IM服务是否正在运行
     */
    public static Intent getRunningIMService(Context context) {
        Intent runIntent = new Intent(context, IMService.class);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most 100 running services, and the last match sets the component; with no
        // match, the intent keeps the IMService component it was built with.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(100)) {
            if (info.service.toString().contains(IMService.class.getName()))
                runIntent.setComponent(info.service);
        }
        return runIntent;
    }


}
