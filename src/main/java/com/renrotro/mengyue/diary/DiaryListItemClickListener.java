/*
 * Opens the full photo screen for the tapped diary, passing that diary and the list's user as
 * intent extras named diary and user.
 */
package com.renrotro.mengyue.diary;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DiaryListItemClickListener implements AdapterView.OnItemClickListener {
	private final DiaryListActivity activity;

	DiaryListItemClickListener(DiaryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, DiaryFullPhotoActivity.class);

		// The position indexes activity.diaries directly.
		intent.putExtra("diary", activity.diaries.get(position));
		intent.putExtra("user", activity.user);

		activity.startActivity(intent);
	}
}
