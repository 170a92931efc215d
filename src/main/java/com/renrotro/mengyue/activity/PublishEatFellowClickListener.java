/*
 * Menu item handler: hides the transparent close layer, opens the eat-fellow publishing screen and
 * records analytics event "5-3".
 */
package com.renrotro.mengyue.activity;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.help.PublishEatFellowActivity;
import com.umeng.analytics.MobclickAgent;

class PublishEatFellowClickListener implements View.OnClickListener {

    final MainActivity activity;

    PublishEatFellowClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same effect on the layer as the task-close broadcast handled by MainBroadcastReceiver.
        activity.menuCloseLayer.setVisibility(View.INVISIBLE);
        Intent publishFindFellow = new Intent();
        publishFindFellow.setClass(activity, PublishEatFellowActivity.class);
        activity.startActivity(publishFindFellow);
        MobclickAgent.onEvent(activity, "5-3");
    }
}
