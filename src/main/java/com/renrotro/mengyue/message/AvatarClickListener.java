/*
 * Opens the profile screen of the user behind a conversation row when its avatar is tapped. The
 * row is read from the fragment's list at click time.
 */
package com.renrotro.mengyue.message;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.profile.UserProfileActivity;

class AvatarClickListener implements View.OnClickListener {

  final MessageDialogAdapter adapter;
  final int position;

  AvatarClickListener(MessageDialogAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // Rows with a null user_id do nothing. Otherwise the id is passed under the "user_id" extra.
    if (adapter.fragment.dialogs.get(position).getUser_id() != null) {
      Intent intent =
          new Intent(adapter.fragment.getActivity(), UserProfileActivity.class);
      intent.putExtra("user_id",
          adapter.fragment.dialogs.get(position).getUser_id());
      adapter.fragment.startActivity(intent);
    }
  }
}
