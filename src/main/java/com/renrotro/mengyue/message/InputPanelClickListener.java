/*
 * Switches between the soft keyboard and the bottom panel when the panel button is tapped. If
 * either the function panel or the emoji panel is showing, all panels close and the keyboard
 * opens. Otherwise the panel that matches the selected tab opens, the function grid is hidden and
 * the keyboard is dismissed.
 */
package com.renrotro.mengyue.message;

import android.view.View;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.DeviceUtil;

class InputPanelClickListener implements View.OnClickListener {
    final MessageActivity activity;
    InputPanelClickListener(MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.functionPanel.getVisibility() == View.VISIBLE
                || activity.emojiPanel.getVisibility() == View.VISIBLE) {
            activity.functionPanel.setVisibility(View.GONE);
            activity.emojiPanel.setVisibility(View.GONE);
            activity.bottomPanel.setVisibility(View.GONE);
            DeviceUtil.showKeyboard(activity.inputText);

        } else {
            // The tab state decides which panel opens, following the same rule as
            // RadioModeChangeListener.
            if (activity.tabGroup.getCheckedRadioButtonId() == R.id.use_function_rb) {
                activity.functionPanel.setVisibility(View.VISIBLE);
            } else {
                activity.emojiPanel.setVisibility(View.VISIBLE);
            }
            activity.bottomPanel.setVisibility(View.VISIBLE);
            activity.functionGrid.setVisibility(View.GONE);
            DeviceUtil.hideKeyboard(activity, activity.inputText);
        }
    }
}
