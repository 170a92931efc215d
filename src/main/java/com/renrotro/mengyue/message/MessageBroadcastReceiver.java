/*
 * Passes app-wide broadcasts to the chat screen according to the action string: reload records,
 * send an image, reload data after login, or send a shared location. Sends run as a
 * SendMessageTask on the activity's executor, and each new Future replaces activity.future.
 */
package com.renrotro.mengyue.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renrotro.mengyue.message.util.MessageUtil;

import java.util.concurrent.Future;

class MessageBroadcastReceiver extends BroadcastReceiver {
    final MessageActivity activity;
    MessageBroadcastReceiver(MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.renrotro.mengyue.im.message.record.refresh")) {
            // A reload restarts paging: the records are cleared and page 1 is fetched again before
            // the adapter is notified.
            activity.records.clear();
            activity.pageIndex = 1;
            activity.records.addAll(activity.dbUtil.getIMMessageRecords(activity.otherAccount, activity.currentUser.getId(), activity.pageIndex));

            activity.recordAdapter.notifyDataSetChanged();

        } else if(action.equals("com.renrotro.mengyue.im.messsage.image.send")) {

            String image = intent.getStringExtra("image");
            // The extra holds the image name without an extension; ".jpg" is appended before
            // sending.
            activity.future = (Future<Object>) activity.executor.submit(new SendMessageTask(activity, image+".jpg", MessageUtil.TYPE_IMAGE));

        } else if (action.equals("com.renrotro.mengyue.login.success")) {

            activity.loadData();

        } else if (action.equals("com.renrotro.mengyue.im.message.send.location")) {
            // The location string built by LocationUploadTask is kept in pendingText and sent with
            // the map type.
            activity.pendingText  = intent.getStringExtra("image");
            Log.v("string : ", activity.pendingText);
            activity.future = (Future<Object>) activity.executor.submit(new SendMessageTask(activity, activity.pendingText + ".jpg", MessageUtil.TYPE_MAP));
        }
    }

}
