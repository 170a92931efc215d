/*
 * Updates PublishEatFellowActivity from three broadcasts. A login or logout success reloads its
 * current user from its database. A geocoding result either stores the returned coordinates in
 * targetLoc or, when no loc extra came back, shows the geo_failed message and dismisses the
 * loading dialog.
 */
package com.renrotro.mengyue.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ToastUtil;

class PublishEatFellowReceiver extends BroadcastReceiver {
    final PublishEatFellowActivity eatFellowActivity;

    PublishEatFellowReceiver(PublishEatFellowActivity eatFellowActivity) {
        this.eatFellowActivity = eatFellowActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Login and logout share one branch, since both just re-read whoever is now stored as
        // current user.
        if (action.equals("com.renrotro.mengyue.login.success") || action.equals("com.renrotro.mengyue.logout.success")) {
            eatFellowActivity.currentUser = eatFellowActivity.dbUtil.getCurrentUser();
        } else if (action.equals("com.renrotro.mengyue.lbs.get.geo")) {
            String loc = intent.getStringExtra("loc");
            // A null loc is handled as a failed lookup.
            if (loc != null) {
                eatFellowActivity.targetLoc = loc;
            } else {
                String msg = eatFellowActivity.getString(R.string.geo_failed);
                ToastUtil.showToast(eatFellowActivity, msg);
                eatFellowActivity.loadingDialog.dismiss();
            }
        }
    }
}
