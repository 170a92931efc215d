/*
 * Opens the profile screen of the friend at a fixed list position, passing that friend's id as the
 * "user_id" extra that UserProfileActivity reads on start.
 */
package com.renrotro.mengyue.profile;

import android.content.Intent;
import android.view.View;

class FriendItemClickListener implements View.OnClickListener {
    final ListViewAdapter adapter;
    final int position;

    FriendItemClickListener(ListViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, UserProfileActivity.class);
        intent.putExtra("user_id", this.adapter.list.get(this.position).getId());
        this.adapter.context.startActivity(intent);
    }
}
