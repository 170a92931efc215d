/*
 * Updates MessageActivity's send button after each edit of its input, from the text's length
 * alone.
 */
package com.renrotro.mengyue.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button only while the input holds text.
 */
class InputTextWatcher implements TextWatcher {
    final MessageActivity activity;
    InputTextWatcher(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the button takes no space while the input is empty.
        if (s.length() > 0) {
            activity.sendButton.setVisibility(View.VISIBLE);
        } else {
            activity.sendButton.setVisibility(View.GONE);
        }
    }
}
