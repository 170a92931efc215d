/*
 * Menu item handler: hides the transparent close layer, opens the takeout publishing screen and
 * records analytics event "5-2".
 */
package com.renrotro.mengyue.activity;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.help.PublishTakeoutActivity;
import com.umeng.analytics.MobclickAgent;

class PublishTakeoutClickListener implements View.OnClickListener {

    final MainActivity activity;

    PublishTakeoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same effect on the layer as the task-close broadcast handled by MainBroadcastReceiver.
        activity.menuCloseLayer.setVisibility(View.INVISIBLE);
        Intent publishTakeout = new Intent();
        publishTakeout.setClass(activity, PublishTakeoutActivity.class);
        activity.startActivity(publishTakeout);
        MobclickAgent.onEvent(activity, "5-2");
    }
}
