/*
 * Fetches the theme description over HTTP and stores the parsed result in the activity's
 * themeUpdateBean. It sends message 3 only when a response string arrived, and MainHandler then
 * applies a non-null body.
 */
package com.renrotro.mengyue.activity;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class ThemeUpdateTask implements Runnable {

    final MainActivity activity;

    ThemeUpdateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String resultRes = HttpHelper.getHttp(activity, "http://app.example/theme/android.json");
        activity.themeUpdateBean = HttpUtil.responseThemeUpdate(activity, resultRes);
        if (resultRes != null) {
            activity.handler.sendEmptyMessage(3);

        }
    }
}
