/*
 * Opens UserProfileActivity for the user at a grid position and passes that user's id as
 * "user_id". It reads the adapter's user list when tapped, so a list swapped in with setUser is
 * the one used.
 */
package com.renrotro.mengyue.adapter;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.profile.UserProfileActivity;

/**
 * Opens the profile of the user shown at the given position.
 */
class FaceAvatarClickListener implements View.OnClickListener {
	
	final int position;
	
	final FaceGridViewAdapter adapter;
	
	FaceAvatarClickListener(FaceGridViewAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, UserProfileActivity.class);
		i.putExtra("user_id",
				adapter.user.get(position).getId());
		adapter.context.startActivity(i);
	}
}
