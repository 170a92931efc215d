/*
 * Refreshes the publish screen's photo grid on message 1. Every message, including 1, is then
 * passed to the base Handler.
 */
package com.renrotro.mengyue.diary;

import android.os.Handler;
import android.os.Message;

class DiaryGridHandler extends Handler {
	private final DiaryPublishActivity.GridAdapter adapter;
	DiaryGridHandler(DiaryPublishActivity.GridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.activity.gridAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
