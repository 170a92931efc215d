/*
 * Background job that sends the picker's selectedIndex as the new sex, stores the reply header in
 * activity.response, then posts message 65535 to the activity's handler.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class SexUpdateTask implements Runnable {
    final ProfileModifySexActivity activity;

    SexUpdateTask(ProfileModifySexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String requestJson = HttpUtil.requestUserInfoUpdateSex(activity.currentUser.getId(),
                activity.sexAdapter.selectedIndex, activity.currentUser.getToken());
        String responseJson = HttpHelper.postHttp(activity,
                "http://api.example:8088/user/updateinfo", requestJson);
        // The reply is stored before posting so it is already in place when the handler runs.
        activity.response = HttpUtil.responseHead(activity, responseJson);
        activity.handler.sendEmptyMessage(65535);
    }
}
