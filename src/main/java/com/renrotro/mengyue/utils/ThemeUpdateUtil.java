/*
 * Keeps the theme state in the SH_FIRST preference file and starts theme downloads. themeUpate
 * reads the saved theme ID first and compares it with the server's. It starts a zip download into
 * the app's data folder only when they differ, and then saves the new ID. isChangeTheme converts
 * the older boolean flag into the int flag before reading it.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrotro.mengyue.model.ThemeBean;

public class ThemeUpdateUtil {
    /**
     * Every method reads preferences through this context, so it must be non-null.
     */
    private Context context;
    /**
     * Values stored in the int theme flag.
     */
    public static final int CHANGE_NEWTHEME = 1;
    public static final int FIRST_LOGIC_NEWTHEME = 2;

    /**
     * 构造方法
     * 主题更换工具类
     *
     * @param context 上下文语境
     */
    public ThemeUpdateUtil(Context context) {
        this.context = context;
    }

    /**
     * 改变主题存储信息
     *
     * @param flag 主题存储信息
     */
    public void changeThemeFlag(int flag) {
        // 得到第一次主题更换存储文件
        SharedPreferences preferences = context.getSharedPreferences(SharedPreferencesUtil.SH_FIRST,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // 保存主题加载状态
        editor.putInt(SharedPreferencesUtil.SH_THEME_FLAG_INT, flag);
        editor.commit();
    }

    /**
     * 获得主题信息状态，主题是否
     * 已经被修改
     *
     * @return 主题状态，未保存时为0
     */
    public int isChangeTheme() {
        // 得到第一次主题更换存储文件
        SharedPreferences preferences = context.getSharedPreferences(SharedPreferencesUtil.SH_FIRST,
                Context.MODE_PRIVATE);
        // 是否是新一次主题
        boolean flag = preferences.getBoolean(SharedPreferencesUtil.SH_THEME_FLAG, false);
        // A true boolean flag is carried over as FIRST_LOGIC_NEWTHEME (2) before the boolean key
        // is removed, so that information survives the removal.
        if (flag) {
            // 改变主题加载状态
            changeThemeFlag(FIRST_LOGIC_NEWTHEME);
        }
        // 如果存在布尔型的主题修改标志，则将该标志清除
        if (preferences.contains(SharedPreferencesUtil.SH_THEME_FLAG)) {
            // The boolean key is removed whether it was true or false, so the conversion happens
            // at most once per stored flag and later calls read only the int.
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(SharedPreferencesUtil.SH_THEME_FLAG);
            editor.commit();
        }
        // Returns 0 when no int flag has ever been saved.
        return preferences.getInt(SharedPreferencesUtil.SH_THEME_FLAG_INT, 0);
    }

    /**
     * 从存储文件中得到本地主题的ID
     *
     * @return 主题ID
     */
    public String getThemeId() {
        // 得到第一次从存储文件
        SharedPreferences preferences = context.getSharedPreferences(SharedPreferencesUtil.SH_FIRST,
                Context.MODE_PRIVATE);
        return preferences.getString(SharedPreferencesUtil.SH_THEME, "");
    }

    /**
     * 将主题的ID保存到本地
     *
     * @param themeId 主题ID
     */
    public void saveThemeId(String themeId) {
        // 得到第一次从存储文件
        SharedPreferences preferences = context.getSharedPreferences(SharedPreferencesUtil.SH_FIRST,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SharedPreferencesUtil.SH_THEME, themeId);
        editor.commit();
    }

    /**
     * 主题升级
     *
     * @param themeBean 主题信息类
     */
    public void themeUpate(ThemeBean themeBean) {
        // 得到最近一次主题信息
        String lastThemeId = getThemeId();
        // 如果本地与服务器中的主题ID不同，则下载新主题
        if (!themeBean.getId().equals(lastThemeId)) {
            // 下载主题zip包
            downloadTheme(themeBean.getUrl(), "/data/data/com.renrotro.mengyue/");
        }
        // 新主题ID替换本地主题ID（下载或解压失败时会被清除）
        saveThemeId(themeBean.getId());

    }

    /**
     * 下载主题zip包
     *
     * @param url     下载主题的网络地址
     * @param fileurl 主题保存目录
     */
    public void downloadTheme(String url, String fileurl) {
        // 新建下载异步任务类，开始下载新主题zip包
        new ZipDownLoaderTask(url, fileurl, context).execute();
    }
}
