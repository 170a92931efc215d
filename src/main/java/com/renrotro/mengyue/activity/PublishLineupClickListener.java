/*
 * Menu item handler: hides the transparent close layer, opens the line-up publishing screen and
 * records analytics event "5-1".
 */
package com.renrotro.mengyue.activity;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.help.PublishLineupActivity;
import com.umeng.analytics.MobclickAgent;

class PublishLineupClickListener implements View.OnClickListener {

    final MainActivity activity;

    PublishLineupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same effect on the layer as the task-close broadcast handled by MainBroadcastReceiver.
        activity.menuCloseLayer.setVisibility(View.INVISIBLE);
        Intent publishLineup = new Intent();
        publishLineup.setClass(activity, PublishLineupActivity.class);
        activity.startActivity(publishLineup);
        MobclickAgent.onEvent(activity, "5-1");
    }
}
