/*
 * Reacts only to the single action string tested in onReceive by opening ReLoginDialogActivtiy in
 * a new task, as starting an activity from a receiver context requires.
 */
package com.renrotro.mengyue.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrotro.mengyue.activity.ReLoginDialogActivtiy;

/**
 * 消息接收类
 */
public class ReloginReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.renrotro.mengyue.im.logiin.conflict")) {
			Intent reloginIntent = new Intent(context, ReLoginDialogActivtiy.class);
			reloginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(reloginIntent);
		}
	}
}
