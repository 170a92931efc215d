/*
 * Reads this app's own PackageInfo through PackageManager to return its version code, version name
 * and package name, each with a fixed fallback. isOpen builds on getPackageName to test whether
 * the top activity of the most recent running task belongs to this app.
 */
package com.renrotro.mengyue.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppUtil {

    public static int getVersionCode(Context context) {
        // This value is returned unchanged if the lookup throws NameNotFoundException, because the
        // return sits in the finally block.
        int code = 1;
        try {
            // Flags of 0 request no extra package details; versionCode is filled either way.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            return code;
        }
    }

    public static String getVersionName(Context context) {
        String name = "beta1.0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            return name;
        }
    }

    public static String getPackageName(Context context) {
        String name = "com.renrotro.mengyue";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            return name;
        }
    }

    /**
     * 判断当前应用程序处于前台
     */
    public static boolean isOpen(Context context) {
        // 获取包名
        String packageName = getPackageName(context);
        /**
         * 获取Activity的管理者，在Android里任务被称为task ,获取ActivityManager
         * MainActivity 启动 MainActivity1
         * 'MainActivity 启动 MainActivity1 启动MainActivity2
         * 后台任务 TaskOne->MainActivity MainActivity1 MainActivity2
         * 只要任务不被杀死，那么task处于回退的顺序，先进后出
         */
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recently active one.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);

        // 当前正在运行的栈
        if (taskList != null && !taskList.isEmpty() && taskList.get(0).topActivity.toString().contains(packageName)) {
            return true;
        }

        return false;
    }
}
