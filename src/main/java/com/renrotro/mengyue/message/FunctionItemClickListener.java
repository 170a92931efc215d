/*
 * Routes taps on MessageActivity's function grid by position. The first opens the photo picker
 * with action "im", the second swaps the grid for a panel and hides the keyboard, and the third
 * opens location sharing. Any other position does nothing.
 */
package com.renrotro.mengyue.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.photo.DiarySelectPhotoGridViewActivity;
import com.renrotro.mengyue.utils.DeviceUtil;

/**
 * The function grid, by position as MessageActivity adds the items: 0 photo, 1 emoji, 2 location.
 */
class FunctionItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;
    FunctionItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            // 相册选图，上传后由广播发送
            case 0:
                Intent photoIntent = new Intent(activity, DiarySelectPhotoGridViewActivity.class);
                photoIntent.setAction("im");
                activity.startActivity(photoIntent);
                break;
            // 表情面板
            case 1:
                activity.functionGrid.setVisibility(View.GONE);
                // The checked tab decides the panel: with use_function_rb checked the function
                // panel shows, otherwise the emoji panel. The bottom panel is shown in both cases.
                if (activity.tabGroup.getCheckedRadioButtonId() == R.id.use_function_rb) {
                    activity.functionPanel.setVisibility(View.VISIBLE);
                } else {
                    activity.emojiPanel.setVisibility(View.VISIBLE);
                }
                activity.bottomPanel.setVisibility(View.VISIBLE);
                // The keyboard is hidden so it does not cover the panel just shown.
                DeviceUtil.hideKeyboard(activity, activity.inputText);
                break;
            // 分享位置
            case 2:
                Intent locationIntent = new Intent(activity, ShareLocationActivity.class);
                activity.startActivity(locationIntent);
                break;
        }
    }
}
