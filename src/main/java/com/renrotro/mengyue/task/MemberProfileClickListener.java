/*
 * Opens the profile screen of the applicant in one member row. The user id is read from the
 * activity's users list at click time, so it follows whichever user currently sits at that
 * position.
 */
package com.renrotro.mengyue.task;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.profile.UserProfileActivity;

class MemberProfileClickListener implements View.OnClickListener {

    final TaskMemberAdapter adapter;
    final int position;

    MemberProfileClickListener(TaskMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, UserProfileActivity.class);
        intent.putExtra("user_id", adapter.activity.users.get(position).getUser().getId());
        adapter.activity.startActivity(intent);
    }

}
