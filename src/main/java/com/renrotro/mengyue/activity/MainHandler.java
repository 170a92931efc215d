/*
 * Applies background check results on the UI thread. Message 2 gives the fetched version data to
 * the activity's versionUtil and runs checkVersion. Message 3 passes the theme update body to a
 * new ThemeUpdateUtil. Each case does nothing when its bean or payload is null.
 */
package com.renrotro.mengyue.activity;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.utils.ThemeUpdateUtil;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (activity.versionBean != null && activity.versionBean.getVersionbean() != null) {
                    activity.versionUtil.setVersionBean(activity.versionBean.getVersionbean());
                    activity.versionUtil.checkVersion();
                }

                break;
            case 3:
                if (activity.themeUpdateBean != null && activity.themeUpdateBean.getBody()!=null) {
                    new ThemeUpdateUtil(activity).themeUpate(activity.themeUpdateBean.getBody());
                }
                break;
        }
    }
}
