package com.renrotro.mengyue.adapter;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.profile.UserProfileActivity;

/**
 * Opens the profile of the user who wrote the comment at the given position.
 */
class CommentAvatarClickListener implements View.OnClickListener {
	
	/**
	 * Index into adapter.comments; valid only while that list keeps its order and length.
	 */
	final int position;
	
	final CommentAdapter adapter;
	
	CommentAvatarClickListener(CommentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Uses the adapter's context, which must be able to start an activity.
		Intent i = new Intent(adapter.context, UserProfileActivity.class);
		// Looked up at click time, so a list changed after binding can point elsewhere or go out
		// of range.
		i.putExtra("user_id",
				adapter.comments.get(position).getUser().getId());
		adapter.context.startActivity(i);
	}
}
