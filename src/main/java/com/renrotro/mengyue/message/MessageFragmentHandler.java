/*
 * Applies list updates that loaders and row buttons post to the fragment: a finished avatar load
 * and a delete request carrying a row position.
 */
package com.renrotro.mengyue.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class MessageFragmentHandler extends Handler {

  final MessageFragment fragment;

  MessageFragmentHandler(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case MessageFragment.whatAvatarsLoaded:
        // The cached rows are cleared before bindDialogAdapter is called.
        fragment.dialogs.clear();
        fragment.bindDialogAdapter();
        break;
      case 3:
        int position = (Integer) msg.obj;
        fragment.dialogList.closeOpenedItems();
        // Row 0, the system conversation, is never deleted, but any swiped-open row is still
        // closed first.
        if (position != 0) {
          fragment.dbUtil.deleteMsgDialog(fragment.dialogs.get(position).getIm_account_other(),
              fragment.currentUser.getId());
          // The refresh broadcast reloads this list (MessageFragmentReceiver) and the main screen's badge.
          fragment.getActivity().sendBroadcast(new Intent("com.renrotro.mengyue.im.message.dialog.refresh"));
        }
        break;
    }
  }
}
