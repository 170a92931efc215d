/*
 * Background registration request. It builds a request from the phone, code and password fields
 * plus the stored location, converted through MapUtil, with its address. It posts the request and
 * parses the reply into the activity's loginBean, then sends message 65535 so onRegistResult runs
 * on the UI thread.
 */
package com.renrotro.mengyue.activity;

import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.lbs.MapUtil;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;

import org.json.JSONException;

class RegistRequestTask implements Runnable {

    final RegistActivity activity;

    RegistRequestTask(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocationBean loc = SharedPreferencesUtil
                .getLocationBean(activity);
        String url = "http://app.example:8088/user/regist";
        String jo = HttpUtil.requestRegist(
                activity.phoneEdit.getText().toString(),
                activity.verifyCodeEdit.getText().toString(),
                activity.passwordEdit.getText().toString(),
                MapUtil.getLoc(loc.getLongtitude(),
                        loc.getLatitude()),
                loc.getAddress());

        String responseResult = HttpHelper
                .postHttp(activity, url, jo);
        // On a JSONException the stack trace is printed and loginBean is left as it was; message
        // 65535 is still sent.
        try {
            activity.loginBean = HttpUtil.responseRegist(
                    activity, responseResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.handler.sendEmptyMessage(65535);
    }
}
