/*
 * Ends the first-run guide by storing isFirst=false in the "sh_first" preferences, the flag
 * SplashActivity reads to choose between the guide and the main screen. It then opens MainActivity
 * and closes the guide.
 */
package com.renrotro.mengyue.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class GuideStartClickListener implements View.OnClickListener {

    final GuidePagesActivity activity;

    GuideStartClickListener(GuidePagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // sharedPreferences 标记首次启动已完成
        SharedPreferences preferences = activity.getSharedPreferences(
                "sh_first", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // 存入数据
        editor.putBoolean("isFirst", false);
        // 提交修改
        editor.commit();
        // commit writes synchronously, so the flag is already stored before MainActivity starts.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
