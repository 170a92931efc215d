/*
 * Maps a finger position on the alphabet index strip to a letter, scrolls the friend list to the
 * first entry for that letter and shows the letter in a hint view. It relies on the activity
 * keeping indexItemHeight, indexLetters and indexPositions consistent, with letter i drawn in row
 * i of height indexItemHeight.
 */
package com.renrotro.mengyue.profile;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.renrotro.mengyue.R;

class FriendIndexTouchListener implements View.OnTouchListener {

    final MyFriendsActivity activity;

    FriendIndexTouchListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Row from touch height: with indexItemHeight 40 and y 130, 130 / 40 = 3.25 truncates to
        // index 3.
        int index = (int) (event.getY() / activity.indexItemHeight);
        // Touches dragged above or below the strip fall outside the letter array and only update
        // the background below.
        if (index > -1 && index < activity.indexLetters.length) {

            String key = activity.indexLetters[index];

            // Letters with no matching friend have no entry, so the list stays where it is and no
            // hint is shown.
            if (activity.indexPositions.containsKey(key)) {
                int pos = activity.indexPositions.get(key);
                if (activity.listView.getHeaderViewsCount() > 0) {// 防止ListView有标题栏
                    activity.listView.setSelectionFromTop(pos + activity.listView.getHeaderViewsCount(), 0);
                } else {
                    activity.listView.setSelectionFromTop(pos, 0);
                }

                activity.hintView.setVisibility(View.VISIBLE);
                activity.hintView.setText(activity.indexLetters[index]);
            }

        }

        // The strip darkens on press and returns to its normal colour on release; the hint is
        // hidden only on ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.indexLayout.setBackgroundColor(Color.parseColor("#606060"));
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_UP:
                activity.indexLayout.setBackgroundColor(activity.getResources().getColor(R.color.app_network_unhealthy_color));
                activity.hintView.setVisibility(View.GONE);
                break;
        }
        // Returning true consumes the gesture, so later move and up events keep coming to this
        // listener.
        return true;
    }

}
