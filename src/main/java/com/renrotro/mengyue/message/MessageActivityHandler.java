/*
 * Applies chat events to MessageActivity, keyed by what: 1 for a sent message, 2 for a failed
 * send, 3 for an incoming message and 65535 once the partner's user info has loaded. Cases 1 and 3
 * read a String array of account, body, time in ms and direction, append a MessageBean to records
 * and refresh the list.
 */
package com.renrotro.mengyue.message;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.message.model.MessageBean;
import com.renrotro.mengyue.message.util.MessageUtil;
import com.renrotro.mengyue.utils.ToastUtil;

class MessageActivityHandler extends Handler {
    final MessageActivity activity;
    MessageActivityHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // message sent
            case 1:
                String[] messageInfo = (String[]) msg.obj;
                MessageBean newRecord = new MessageBean();
                newRecord.setMessageType(IMUtil.MSG_TYPE_OUT);
                newRecord.setMessageBody(messageInfo[1]);
                newRecord.setMessageTime(Long.valueOf(messageInfo[2]));
                // Outgoing messages are written to the local store here, while incoming ones only
                // mark the conversation as read.
                activity.dbUtil.addMeassgeRecordMy(activity.otherAccount, messageInfo[1], activity.userId, activity.currentUser.getId());
                activity.records.add(newRecord);

                // Only text sends clear the input; image and map sends leave any typed text in
                // place.
                if (msg.arg1 == MessageUtil.TYPE_TEXT) {
                    activity.inputText.setText("");
                }
                activity.refreshRecords();
                // On the first successful send in a conversation that is not a system chat and has
                // a known nickname, the save dialog is shown; clearing firstLoad keeps it from
                // appearing again.
                if (activity.firstLoad && !activity.systemMessage && activity.nickname != null) {
                    activity.saveMessageDialog();
                    activity.firstLoad = false;
                }
                break;
            // sending failed
            case 2:
                ToastUtil.showToast(activity, activity.getString(R.string.send_message_failed));
                break;
            // incoming message
            case 3:
                String[] messageBody = (String[]) msg.obj;
                if (messageBody[1] != null) {
                    MessageBean record = new MessageBean();
                    record.setMessageType(IMUtil.MSG_TYPE_IN);
                    record.setMessageBody(messageBody[1]);
                    record.setMessageTime(Long.valueOf(messageBody[2]));

                    activity.records.add(record);
                    activity.refreshRecords();
                    activity.dbUtil.setMessageStatusRead(activity.otherAccount);
                }
                break;
            // user info fetched
            case 65535:
                activity.onUserInfoLoaded();
                break;

        }

    }
}
