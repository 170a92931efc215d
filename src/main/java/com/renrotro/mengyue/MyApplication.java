/*
 * Publishes itself and its application context through static fields in onCreate. It keeps the
 * activities registered with addActivity so that exit can finish each one, clear the list and end
 * the process. getInstance returns null before onCreate has run.
 */
package com.renrotro.mengyue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：保存全局 Context，登记打开的 Activity 以便一次退出
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	public static Context context;

	private List<Activity> activities = new LinkedList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 关闭所有登记的 Activity 并结束进程
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
		// Ends the process with status 0, so nothing after this call runs.
		System.exit(0);
	}
}
