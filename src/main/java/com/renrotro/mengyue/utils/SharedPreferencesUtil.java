/*
 * Holds the file and key names for the app's preference files and reads and writes the settings,
 * the last login account and the last known location. Each method opens its file in private mode
 * and writes with commit, which saves synchronously before returning. The SH_FIRST file and its
 * theme keys are also used by ThemeUpdateUtil.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrotro.mengyue.lbs.LocationBean;

/**
 * sharedPreferences公共类
 */
public class SharedPreferencesUtil {
    // sharedPreferences第一个文件
    public static final String SH_FIRST = "sh_first";
    // 第一运行标志
    public static final String SH_FIRST_RUN = "isFirst";
    // 主题是否修改
    public static final String SH_THEME_FLAG = "isThemeChange";
    public static final String SH_FIRST_GUIDE_HELP = "isFirstGuideHelp";
    // 主题标志为int值
    public static final String SH_THEME_FLAG_INT = "isThemeChangeInt";
    // 主题ID
    public static final String SH_THEME = "themeId";

    /*sharedPreferences文件
    *保存时间，位置，位置名字信息
    */
    public static final String SH_LBS = "sh_lbs";
    public static final String SH_LBS_CHOOSE = "lbs_choose";
    public static final String SH_LBS_LATITUDE = "latitude";// 纬度
    public static final String SH_LBS_LONGTITUDE = "longtitude";// 经度
    public static final String SH_LBS_ADDRESS = "address";// 地址
    public static final String SH_LBS_TIME = "time";// 时间
    public static final String SH_LBS_AREA = "area_choose";// 区域
    public static final String SH_LBS_CITY = "city_choose";// 城市
    public static final String SH_LBS_STREET = "street_choose";// 街道

    /*sharedPreferences文件
    * 设置信息
     */
    public static final String SH_SETTING = "sh_setting";
    public static final String SH_SETTING_AUTO_LOGIN = "auto_login";
    public static final String SH_SETTING_PUSH = "push";

    /*sharedPreferences文件
    * 登录信息
    */
    public static final String SH_LOGIN_ACCOUNT = "account";
    public static final String SH_LOGIN = "sh_login";

    /**
     * 改变自动登录信息
     */
    public static void changeAutoLoginStatus(Context context, boolean state) {
        // Both setting flags share the SH_SETTING file; this method writes only the auto-login key
        // and leaves the push key untouched.
        SharedPreferences preferences = context.getSharedPreferences(SH_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SH_SETTING_AUTO_LOGIN, state);
        editor.commit();
    }

    /**
     * 改变推送信息
     */
    public static void changePushStatus(Context context, boolean state) {
        SharedPreferences preferences = context.getSharedPreferences(SH_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SH_SETTING_PUSH, state);
        editor.commit();
    }

    /**
     * 获取自动登录信息
     */
    public static boolean getAutoLoginStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SH_SETTING, Context.MODE_PRIVATE);
        // Defaults to true, so auto login counts as on until it is explicitly turned off;
        // getPushStatus uses the same default for push.
        return preferences.getBoolean(SH_SETTING_AUTO_LOGIN, true);
    }

    /**
     * 获取推送信息
     */
    public static boolean getPushStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SH_SETTING, Context.MODE_PRIVATE);
        return preferences.getBoolean(SH_SETTING_PUSH, true);
    }

    /**
     * 保存最后一次登陆账号
     */
    public static void saveLoinAccount(Context context, String account) {
        // The account is stored in its own SH_LOGIN file, separate from the settings file, so
        // clearing one file leaves the other intact.
        SharedPreferences preferences = context.getSharedPreferences(SH_LOGIN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SH_LOGIN_ACCOUNT, account);
        editor.commit();
    }

    /**
     * 获取最后一次登陆账号
     */
    public static String getLastLoginAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SH_LOGIN, Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no account has been saved.
        return preferences.getString(SH_LOGIN_ACCOUNT, "");
    }

    /**
     * 保存当前位置信息
     */
    public static void saveLocation(Context context, String latitude, String longtitude, String address) {
        SharedPreferences preferences = context.getSharedPreferences(SH_LBS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SH_LBS_LATITUDE, latitude);
        editor.putString(SH_LBS_LONGTITUDE, longtitude);
        // A null address leaves the earlier saved address in place, while the coordinates and the
        // time are overwritten on every call.
        if (address != null) {
            editor.putString(SH_LBS_ADDRESS, address);
        }
        // Records the save time in epoch milliseconds next to the coordinates.
        editor.putLong(SH_LBS_TIME, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * 返回当前位置信息
     */
    public static LocationBean getLocationBean(Context context) {
        // Never returns null: missing values fall back to coordinates "0.0" and a placeholder
        // address. The time defaults to 0 when nothing was saved, but to the current time when
        // there is no context.
        LocationBean bean = new LocationBean(null, null, null, 0);
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(SH_LBS, Context.MODE_PRIVATE);
            bean.setLatitude(preferences.getString(SH_LBS_LATITUDE, "0.0"));
            bean.setLongtitude(preferences.getString(SH_LBS_LONGTITUDE, "0.0"));
            bean.setAddress(preferences.getString(SH_LBS_ADDRESS, "火星"));
            bean.setTime(preferences.getLong(SH_LBS_TIME, 0L));
        } else {
            bean.setLatitude("0.0");
            bean.setLongtitude("0.0");
            bean.setAddress("火星");
            bean.setTime(System.currentTimeMillis());
        }
        return bean;
    }
}
