/*
 * Closes every bottom panel, including the function grid, and opens the keyboard whenever the
 * input field is touched.
 */
package com.renrotro.mengyue.message;

import android.view.MotionEvent;
import android.view.View;

import com.renrotro.mengyue.utils.DeviceUtil;

class InputTouchListener implements View.OnTouchListener {
    final MessageActivity activity;
    InputTouchListener(MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.functionPanel.setVisibility(View.GONE);
        activity.emojiPanel.setVisibility(View.GONE);
        activity.bottomPanel.setVisibility(View.GONE);
        activity.functionGrid.setVisibility(View.GONE);
        DeviceUtil.showKeyboard(activity.inputText);
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // normally.
        return false;
    }
}
