/*
 * Reacts to the broadcasts the lineup publish screen listens for. Login or logout reloads
 * currentUser from dbUtil. A shop list opens the shop chooser, or, when it is null or empty, shows
 * geo_failed and dismisses the loading dialog. A geo result stores loc as address and submits
 * PublishLineupRunnable, or fails the same way when loc is null. Other actions are ignored.
 */
package com.renrotro.mengyue.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ToastUtil;

import java.util.List;
import java.util.concurrent.Future;

class PublishLineupReceiver extends BroadcastReceiver {
    final PublishLineupActivity lineupActivity;

    PublishLineupReceiver(PublishLineupActivity lineupActivity) {
        this.lineupActivity = lineupActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.renrotro.mengyue.login.success") || action.equals("com.renrotro.mengyue.logout.success")) {
            lineupActivity.currentUser = lineupActivity.dbUtil.getCurrentUser();
        } else if (action.equals("com.renrotro.mengyue.lbs.get.shops")) {
            lineupActivity.shops = (List) intent.getExtras().get("shops");
            if (lineupActivity.shops != null && lineupActivity.shops.size() != 0) {
                lineupActivity.showShopChooser();
            } else {
                String msg = lineupActivity.getString(R.string.geo_failed);
                ToastUtil.showToast(lineupActivity, msg);
                lineupActivity.loadingDialog.dismiss();
            }
        } else if (action.equals("com.renrotro.mengyue.lbs.get.geo")) {
            String loc = intent.getStringExtra("loc");
            if (loc != null) {
                lineupActivity.address = loc;
                // address must be set before submitting because PublishLineupRunnable reads it.
                // The stored Future lets PublishLineupDismissListener cancel this request.
                lineupActivity.requestFuture = (Future<Object>) lineupActivity.executor.submit(new PublishLineupRunnable(lineupActivity));
            } else {
                String msg = lineupActivity.getString(R.string.geo_failed);
                ToastUtil.showToast(lineupActivity, msg);
                lineupActivity.loadingDialog.dismiss();
            }
        }
    }
}
