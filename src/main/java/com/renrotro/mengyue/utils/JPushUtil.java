/*
 * Wraps the JPush SDK: start initialises it and registers the user's phone number as the push
 * alias, while resume and stop turn delivery back on and off. start does nothing when the user is
 * null.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.renrotro.mengyue.user.CurrentLoginUser;

public class JPushUtil {

    // 1.启动Push服务的Service
    public static void start(Context context, CurrentLoginUser user) {
        if (user != null) {
            JPushInterface.init(context.getApplicationContext());
            String phone = user.getPhone();
            //2.设置别名和标签
            JPushInterface.setAliasAndTags(context.getApplicationContext(), phone, null, null);
        }
    }

    // 3. 恢复推送
    public static void resume(Context context) {
        JPushInterface.resumePush(context.getApplicationContext());
    }

    // 4.停止推送
    public static void stop(Context context) {
        JPushInterface.stopPush(context.getApplicationContext());
    }

}
