/*
 * Main-thread handler for the diary list that calls onDataLoaded on message 0xFFFF and ignores any
 * other message.
 */
package com.renrotro.mengyue.diary;

import android.os.Handler;
import android.os.Message;

class DiaryListHandler extends Handler {

	private final DiaryListActivity activity;

	DiaryListHandler(DiaryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0xFFFF:
			activity.onDataLoaded();
			break;
		}
	}

}
