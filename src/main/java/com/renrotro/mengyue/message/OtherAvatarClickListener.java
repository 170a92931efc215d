/*
 * Opens the other chat user's profile when their avatar is tapped, passing the activity's userId
 * as the "user_id" extra; userId is read at click time, not when the listener is made.
 */
package com.renrotro.mengyue.message;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.profile.UserProfileActivity;

class OtherAvatarClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    OtherAvatarClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(adapter.activity, UserProfileActivity.class);
        i.putExtra("user_id", adapter.activity.userId);
        adapter.activity.startActivity(i);
    }
}
