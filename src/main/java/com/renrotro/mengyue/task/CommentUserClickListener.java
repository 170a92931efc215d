/*
 * Opens the profile screen of a comment's author when the avatar is tapped, after hiding the
 * detail screen's report option.
 */
package com.renrotro.mengyue.task;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.profile.UserProfileActivity;

class CommentUserClickListener implements View.OnClickListener {

    final TaskCommentAdapter adapter;
    final int position;

    CommentUserClickListener(TaskCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.hideReportButton();
        Intent intent = new Intent(adapter.activity, UserProfileActivity.class);
        // The position is looked up in the activity's comments list at click time, so the id comes
        // from whichever comment sits at that index when tapped.
        intent.putExtra("user_id", adapter.activity.comments.get(position).getUser()
                .getId());
        adapter.activity.startActivity(intent);
    }

}
