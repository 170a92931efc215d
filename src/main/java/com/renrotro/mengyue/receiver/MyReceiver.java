/*
 * Receives JPush broadcasts, logs each one with all its extras, and then branches on the action. A
 * custom message is handed to processCustomMessage. An opened notification starts the app if it is
 * not running. It then also opens the screen that the alert text maps to, if any. Registration id,
 * notification arrival, rich-push callback, connection change and unknown actions are only logged.
 * The receiver keeps no state between broadcasts, so each onReceive works only from the intent it
 * is given.
 */
package com.renrotro.mengyue.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.renrotro.mengyue.activity.SplashActivity;
import com.renrotro.mengyue.message.model.MessageContentUrlBean;
import com.renrotro.mengyue.message.util.MessageUtil;
import com.renrotro.mengyue.utils.AppUtil;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// 判断应用是否已在运行，如果没运行则启动应用
			if (!AppUtil.isOpen(context)) {
				Intent i = new Intent(context, SplashActivity.class);
				// The push extras are copied onto the splash intent so the started app can read
				// them. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
				// activity.
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
			// 判断是否有跳转内容，然后跳转
			MessageContentUrlBean contentUrlBean = MessageUtil.parseMessageUrl(bundle.getString(JPushInterface.EXTRA_ALERT),
					context, false);
			// The alert text is parsed with false as the third argument. Only a non-null intent
			// from the result is started. This runs even when the splash screen was just launched
			// above, so one tap can start both.
			if (contentUrlBean.getIntent() != null) {
				Intent jpushIntent = contentUrlBean.getIntent();
				jpushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(jpushIntent);
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// The flag falls back to false when the extra is absent, and the change is logged at
			// error level rather than debug.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印接收到的全部消息
	private static String printBundle(Bundle bundle) {
		// Bundle.getString gives null for values that are not strings. So the two keys known to
		// hold an int and a boolean are read with their own getters, and every other key is read
		// as a string.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}

}
