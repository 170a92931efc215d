/*
 * Reloads the conversation list on two broadcasts. Login success first re-reads the current user
 * from the database. A dialog refresh reloads straight away.
 */
package com.renrotro.mengyue.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageFragmentReceiver extends BroadcastReceiver {

  final MessageFragment fragment;

  MessageFragmentReceiver(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    String action = intent.getAction();
    if (action.equals("com.renrotro.mengyue.login.success")) {
      fragment.currentUser = fragment.dbUtil.getCurrentUser();
      // If no user is stored, currentUser stays null and nothing is loaded.
      if (fragment.currentUser != null) {
        fragment.loadDialogs();
      }
    } else if (action.equals("com.renrotro.mengyue.im.message.dialog.refresh")) {
      fragment.loadDialogs();
    }
  }

}
