/*
 * Handles the friends button. A signed-in user goes to the friends list and anyone else goes to
 * the login screen. The tap is counted as an analytics event in both cases.
 */
package com.renrotro.mengyue.message;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.profile.MyFriendsActivity;
import com.umeng.analytics.MobclickAgent;

class MessageFriendsClickListener implements View.OnClickListener {

  final MessageFragment fragment;

  MessageFriendsClickListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Sign-in is judged only by fragment.currentUser being non-null.
    if (fragment.currentUser != null) {
      Intent intent = new Intent();
      intent.setClass(fragment.getActivity(), MyFriendsActivity.class);
      fragment.startActivity(intent);
    } else {
      Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
      fragment.startActivity(intent);
    }
    MobclickAgent.onEvent(fragment.getActivity(), "7-4-1");
  }
}
