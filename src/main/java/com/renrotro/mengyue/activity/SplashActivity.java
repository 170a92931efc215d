/*
 * Startup router. It reads isFirst from the "sh_first" preferences, defaulting to true, so a fresh
 * install goes to the guide pages. Once GuideStartClickListener stores false, later launches go
 * straight to MainActivity. On first launch it also saves a fixed theme id through
 * ThemeUpdateUtil. Both branches finish the splash so it does not stay on the back stack.
 */
package com.renrotro.mengyue.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ThemeUpdateUtil;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SharedPreferences preferences = getSharedPreferences("sh_first", MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean("isFirst", true);
        if (isFirst) {
            //如果是第一次启动，则先进入功能引导页
            new ThemeUpdateUtil(this).saveThemeId("2015");
            Intent intent = new Intent(this, GuidePagesActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            this.finish();
        }
    }
}
