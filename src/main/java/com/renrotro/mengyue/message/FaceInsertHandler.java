/*
 * Applies emoji keys that arrive as message payloads to the activity's input field, on the thread
 * of the handler's looper.
 */
package com.renrotro.mengyue.message;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;

import com.renrotro.mengyue.message.util.FaceUtil;

class FaceInsertHandler extends Handler {
    final MessageActivity activity;
    FaceInsertHandler(MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {

        String emoji = (String) msg.obj;
        // The delete marker is not inserted; FaceUtil removes one piece of text from the field
        // instead.
        if (emoji.equals("[DELETE_ICON]")) {
            FaceUtil.deleOneString(activity.inputText);

        } else {
            int index = activity.inputText.getSelectionStart();
            Editable edit = activity.inputText.getText();
            edit.insert(index, emoji);
            // The caret moves past the inserted text: a 7-character key inserted at index 3 puts
            // the cursor at 10.
            int newIndex = index + emoji.length();
            activity.inputText.setText(edit);
            activity.inputText.setSelection(newIndex);
        }
    }
}
