/*
 * Checks the installed app version against server version data and offers an update. checkVersion
 * turns both version strings into comparable ints with parseVersion. When the server's version is
 * higher, it shows a dialog whose buttons are handled by listener objects given this instance.
 * openDownloadUrl opens a link through a view intent.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.message.model.VersionBean;
import com.renrotro.mengyue.widget.Mdialog;
import com.renrotro.mengyue.widget.Mdialog.Builder;

public class VersionUtil {

    private Context context;

    VersionBean versionBean;

    /**
     * Holds the parsed installed version once checkVersion has run; it is 0 before that.
     */
    int versionCode;

    private Mdialog dialog;

    /**
     * 版本更新信息辅助类
     *
     * @param context     上下文
     * @param versionBean 版本更新信息
     */
    public VersionUtil(Context context, VersionBean versionBean) {
        this.context = context;
        this.versionBean = versionBean;
    }

    /**
     * 展示版本更新提醒框
     */
    private void showUpdateDialog() {
        Mdialog.Builder builder = new
                Mdialog.Builder(context);
        builder.setTitle(context.getString(R.string.version_update_title))
                .setMessage(versionBean.getFeatures())
                .setNegativeButton(context.getString(R.string.version_update_cancel), new NegativeClickListener(this))
                .setPositiveButton(context.getString(R.string.version_update_go), new PositiveClickListener(this));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 提示升级
     */
    private void promptUpdate(String minimum) {
        showUpdateDialog();
    }

    /**
     * 将给定参数字符串解析成对应的int类型值
     * 逻辑原理：major版本左移16位，
     * minor版本左移8位，
     * 最后一段占低8位
     *
     * @param s 待解析字符串
     * @return 解析为int类型结果
     */
    private int parseVersion(String s) {
        // Reads "major.minor.patch"; missing parts count as 0 ("2.4" is "2.4.0"), and parts past
        // the third are ignored. Non-numbers throw NumberFormatException, which checkVersion
        // catches. Example: "2.4.0" gives 2<<16 | 4<<8 | 0 = 132096. Minor and patch above 255
        // overflow into the next field.
        String[] parts = (s + ".0.0").split("\\.");
        return (Integer.parseInt(parts[0]) << 16)
                | (Integer.parseInt(parts[1]) << 8)
                | Integer.parseInt(parts[2]);
    }

    /**
     * 跳转到下载页
     *
     * @param url 下载升级版本链接
     */
    final void openDownloadUrl(String url) {
        Uri uri = Uri.parse(url);
        // ACTION_VIEW lets the system choose an app that handles the URI, such as a browser for an
        // http link.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * 版本升级检查
     */
    public void checkVersion() {
        String versionName;
        try {
            // 得到apk的versionName, eg: "2.4.0"
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // 解析当前版本信息
            versionCode = parseVersion(versionName);
            // 解析服务器响应版本信息
            int upgradeCode = parseVersion(versionBean.getVersion());
            // 升级
            if (upgradeCode > versionCode) {
                // Example: installed "2.4.0" is 132096 and server "2.5" is 2<<16 | 5<<8 = 132352,
                // which is larger, so the dialog is shown; an equal or lower server version shows
                // nothing.
                promptUpdate(versionBean.getRequired_version());
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            // A missing package or a version part that is not a number ends the check without a
            // dialog. This includes a null versionName or server version, because concatenation
            // turns null into the text "null".
            e.printStackTrace();
        }

    }

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    /**
     * 版本更新数据接口
     */
    public interface GetVersionInfo {
        /**
         * 得到版本详情
         *
         * @return 版本信息类封装
         */
        VersionBean getVersion();
    }
}
