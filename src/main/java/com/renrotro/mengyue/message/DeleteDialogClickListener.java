/*
 * Turns a tap on a row's delete button into a message posted to the fragment's refresh handler,
 * instead of deleting the row here.
 */
package com.renrotro.mengyue.message;

import android.os.Message;
import android.view.View;

class DeleteDialogClickListener implements View.OnClickListener {

  final MessageDialogAdapter adapter;
  final int position;

  DeleteDialogClickListener(MessageDialogAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Message msg = new Message();
    // MessageFragmentHandler treats what 3 as a delete request and reads the row position back
    // from obj.
    msg.what = 3;
    msg.obj = position;
    adapter.fragment.refreshHandler.sendMessage(msg);
  }
}
