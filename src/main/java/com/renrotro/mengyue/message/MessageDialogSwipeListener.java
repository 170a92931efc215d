/*
 * Opens the chat screen when the front of a conversation row is tapped, passing the partner
 * account and display data as extras. It then marks that conversation read in the database. Row 0
 * opens the system conversation, flagged with "sys" and titled from a string resource.
 */
package com.renrotro.mengyue.message;

import android.content.Intent;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.renrotro.mengyue.R;

class MessageDialogSwipeListener extends BaseSwipeListViewListener {

  final MessageFragment fragment;

  MessageDialogSwipeListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClickFrontView(int position) {
    super.onClickFrontView(position);

    Intent intent = new Intent(fragment.getActivity(), MessageActivity.class);
    intent.putExtra("im_account_other", fragment.dialogs.get(position).getIm_account_other());
    String nick;
    if (position != 0) {
      String remark = fragment.dialogs.get(position).getRemark();
      // Only a null remark falls back to the nick, so an empty remark is passed as the title.
      if (remark != null) {
        nick = remark;
      } else {
        nick = fragment.dialogs.get(position).getNick();
      }
      intent.putExtra("remark", fragment.dialogs.get(position).getRemark());
      intent.putExtra("face", fragment.dialogs.get(position).getFace());
      intent.putExtra("user_id", fragment.dialogs.get(position).getUser_id());
    } else {
      nick = fragment.getString(R.string.sys_message);
      intent.putExtra("sys", true);
    }
    intent.putExtra("nick", nick);
    fragment.startActivity(intent);
    // Only the database flag changes here. The in-memory list keeps its old read value until the
    // list is reloaded.
    fragment.dbUtil.setMessageStatusRead(fragment.dialogs.get(position)
        .getIm_account_other());
  }
}
