/*
 * Fetches the version description over HTTP and stores the parsed result in the activity's
 * versionBean. It sends message 2 only when a response string arrived, and MainHandler then runs
 * the version check on the UI thread.
 */
package com.renrotro.mengyue.activity;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class VersionCheckTask implements Runnable {

    final MainActivity activity;

    VersionCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String resultRes = HttpHelper.getHttp(activity, "https://app.example/version_android.json");
        activity.versionBean = HttpUtil.responseVersion(activity, resultRes);
        if (resultRes != null) {
            activity.handler.sendEmptyMessage(2);

        }
    }
}
