/*
 * Handles taps on the profile's diary grid by opening the diary list for the profile's user, and
 * records an analytics event.
 */
package com.renrotro.mengyue.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrotro.mengyue.diary.DiaryListActivity;
import com.umeng.analytics.MobclickAgent;

class DiaryItemClickListener implements AdapterView.OnItemClickListener {
    final UserProfileActivity activity;

    DiaryItemClickListener(final UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The tapped position is ignored, so every cell opens the same list, marked with action
        // "user_diary" and carrying the whole UserBean.
        Intent intent = new Intent();
        intent.setClass(activity, DiaryListActivity.class);
        intent.putExtra("action", "user_diary");
        intent.putExtra("user", activity.userInfo.getUser());
        activity.startActivity(intent);
        MobclickAgent.onEvent(activity, "7-4-4");
    }
}
