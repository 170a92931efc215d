/*
 * Reloads the diary list from page 1 whenever the list refresh broadcast arrives. It submits a new
 * DiaryListLoader to the activity's executor and keeps the returned Future.
 */
package com.renrotro.mengyue.diary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Future;

class DiaryListReceiver extends BroadcastReceiver {

	private final DiaryListActivity activity;

	DiaryListReceiver(DiaryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context contexts, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.renrotro.mengyue.diary.list.refresh")) {
			// The page is reset before the submit, so the loader reads page 1.
			activity.pageNumber = 1;
			activity.future = (Future<Object>) activity.executor.submit(new DiaryListLoader(activity));
		}
	}

}
