/*
 * Fills in missing profile data for stored conversations. For each row without a face it queries
 * the user-info endpoint, writes the reply back to the database, and finally signals the fragment
 * to redraw. It makes blocking HTTP calls and reaches the UI only through refreshHandler.
 */
package com.renrotro.mengyue.message;

import com.renrotro.mengyue.http.ResponseUserInfoBean;
import com.renrotro.mengyue.message.model.MessageDialogBean;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

import java.util.List;

class DialogAvatarLoader implements Runnable {

  final MessageFragment fragment;

  DialogAvatarLoader(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    List<MessageDialogBean> dialogs = fragment.dbUtil.getMessageDialogs(fragment.currentUser.getId());
    int length = dialogs.size();
    // Index 0 is skipped, matching the adapter, which shows row 0 as the system conversation.
    for (int i = 1; i < length; i++) {
      if (dialogs.get(i).getFace() == null) {
        String response =
            HttpHelper.postHttp(fragment.getActivity(), "http://server.example:8088/user/getinfo",
                HttpUtil.requestUserInfo(null, dialogs.get(i).getIm_account_other(),
                    fragment.currentUser.getId(), fragment.currentUser.getToken()));
        ResponseUserInfoBean msg = HttpUtil.responseUserInfo(fragment.getActivity(), response);
        // Only a ret of "0" updates the row. Any other reply leaves it without a face, so it is
        // queried again on the next run.
        if (msg.getHead().getRet().equals("0")) {
          UserBean userBean = msg.getUser();
          fragment.dbUtil.updateMessageDialog(userBean.getIm_account(), userBean.getNick(),
              userBean.getFace(), userBean.getId(), userBean.getRemark());
        }
      }
    }
    // Sent after the loop even when nothing was updated, so the fragment reloads on every run.
    fragment.refreshHandler.sendEmptyMessage(MessageFragment.whatAvatarsLoaded);
  }

}
