/*
 * Enables TaskDetailActivity's send button only while the input field is non-empty.
 */
package com.renrotro.mengyue.task;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final TaskDetailActivity activity;

    InputTextWatcher(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Checks only the length, so input of spaces alone still enables sending.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 有内容时才能发送
        activity.sendButton.setEnabled(s.length() != 0);
    }
}
