/*
 * Applies emoji picks, delivered as messages, to the detail screen's comment input. The message
 * object is either the emoji text or a delete marker that is passed to FaceUtil.deleOneString.
 */
package com.renrotro.mengyue.task;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;

import com.renrotro.mengyue.message.util.FaceUtil;

class EmojiInsertHandler extends Handler {

    final TaskDetailActivity activity;

    EmojiInsertHandler(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String emojiString = (String) msg.obj;
        // The comparison is made on the message string, so msg.obj must be a non-null String.
        if (emojiString.equals("[DELETE_ICON]")) {
            FaceUtil.deleOneString(activity.inputEdit);
        } else {
            // insert the emoji at the cursor and move the cursor behind it
            int index = activity.inputEdit.getSelectionStart();
            Editable editable = activity.inputEdit.getText();
            editable.insert(index, emojiString);
            // For example, with the cursor at 3, a 4-character emoji is inserted at 3 and the
            // cursor moves to 7.
            activity.inputEdit.setText(editable);
            activity.inputEdit.setSelection(index + emojiString.length());
        }
    }
}
