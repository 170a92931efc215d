/*
 * Swaps the function and emoji panels when the tab selection changes. The function tab shows the
 * function panel, any other checked id shows the emoji panel, and the other panel is hidden. The
 * bottom panel and the keyboard are left as they are.
 */
package com.renrotro.mengyue.message;

import android.view.View;
import android.widget.RadioGroup;

import com.renrotro.mengyue.R;

class RadioModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MessageActivity activity;
    RadioModeChangeListener(MessageActivity activity) {
        this.activity =activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedID) {
        if (checkedID == R.id.use_function_rb) {
            activity.functionPanel.setVisibility(View.VISIBLE);
            activity.emojiPanel.setVisibility(View.GONE);
        } else {
            activity.functionPanel.setVisibility(View.GONE);
            activity.emojiPanel.setVisibility(View.VISIBLE);
        }
    }
}
