/*
 * Listens for broadcasts while the full photo screen is open. A login success reloads the current
 * user from the database, and a like or comment refresh adds one to the diary's approval or reply
 * count and shows the new total.
 */
package com.renrotro.mengyue.diary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class DiaryFullPhotoReceiver extends BroadcastReceiver {

	private final DiaryFullPhotoActivity activity;

	DiaryFullPhotoReceiver(DiaryFullPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context contexts, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.renrotro.mengyue.login.success")) {
			activity.currentUser = activity.dbUtil.getCurrentUser();
		}
		if (action.equals("com.renrotro.mengyue.diary.like.refresh")) {
			Log.v("receive ", "like");
			// Only the local diary copy is incremented, so 7 approvals become 8 and the text shows
			// 8.
			activity.diary.setApprovals(activity.diary.getApprovals() + 1);
			activity.likeCountText.setText(String.valueOf(activity.diary.getApprovals()));
		}
		if (action.equals("com.renrotro.mengyue.diary.comment.refresh")) {
			Log.v("receive ", "comment");
			activity.diary.setReplies(activity.diary.getReplies() + 1);
			// Same pattern for replies: 3 becomes 4 and the comment count text shows 4.
			activity.commentCountText.setText(String.valueOf(activity.diary.getReplies()));
		}
	}

}
