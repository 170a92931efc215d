/*
 * Reacts to soft-keyboard changes reported by KeyboardListenLinearLayout. While the keyboard is
 * up, the main layout is taken out of layout and the arc menu hidden. When it closes, both return
 * and a community hide-keyboard broadcast is sent to any listening receivers.
 */
package com.renrotro.mengyue.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.renrotro.mengyue.widget.KeyboardListenLinearLayout;

class KeyboardStateListener implements KeyboardListenLinearLayout.IOnKeyboardStateChangedListener {

    final MainActivity activity;

    KeyboardStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            // 软键盘弹出
            case KeyboardListenLinearLayout.KEYBOARD_STATE_SHOW:
                Log.d("keyboard", "show");
                // GONE frees the main layout's space for the keyboard, while INVISIBLE on the menu
                // keeps its space reserved.
                activity.mainLayout.setVisibility(View.GONE);
                activity.arcMenu.setVisibility(View.INVISIBLE);
                break;
            // 软键盘收起
            case KeyboardListenLinearLayout.KEYBOARD_STATE_HIDE:
                Log.d("keyboard", "hide");
                activity.mainLayout.setVisibility(View.VISIBLE);
                activity.arcMenu.setVisibility(View.VISIBLE);
                activity.sendBroadcast(new Intent(
                        "com.renrotro.mengyue.community.hide.keyboard"));
                break;
        }
    }
}
