/*
 * Logs an analytics event, then opens a chat screen with the applicant in one member row.
 */
package com.renrotro.mengyue.task;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.message.MessageActivity;
import com.umeng.analytics.MobclickAgent;

class MemberTalkClickListener implements View.OnClickListener {

    final TaskMemberAdapter adapter;
    final int position;

    MemberTalkClickListener(TaskMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.activity, "7-2-7_event_talk");
        Intent intent = new Intent(adapter.activity, MessageActivity.class);
        // The other side's chat account is derived by IMUtil.getReceiveIMaccount from the user's
        // stored IM account. User id, nick and face are passed unchanged under their own extra
        // keys.
        intent.putExtra("im_account_other", IMUtil.getReceiveIMaccount(adapter.activity.users
                .get(position).getUser().getIm_account()));
        intent.putExtra("user_id", adapter.activity.users.get(position).getUser().getId());
        intent.putExtra("nick", adapter.activity.users.get(position).getUser().getNick());
        intent.putExtra("face", adapter.activity.users.get(position).getUser().getFace());
        adapter.activity.startActivity(intent);
    }

}
