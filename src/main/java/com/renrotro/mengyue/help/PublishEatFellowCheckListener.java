/*
 * Maps the task-type radio buttons onto PublishEatFellowActivity state and refreshes its join view
 * to match. Only task_type_first enables the join view, and it keeps the current joinState. The
 * other two buttons disable the view and reset joinState to 0. The type values do not follow
 * button order: first gives 1, second gives 0 and third gives 2.
 */
package com.renrotro.mengyue.help;

import android.widget.RadioGroup;

import com.renrotro.mengyue.R;

class PublishEatFellowCheckListener implements RadioGroup.OnCheckedChangeListener {

    final PublishEatFellowActivity eatFellowActivity;

    PublishEatFellowCheckListener(PublishEatFellowActivity eatFellowActivity) {
        this.eatFellowActivity = eatFellowActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.task_type_first:
                eatFellowActivity.selectedType = 1;
                eatFellowActivity.refreshJoinView(true);
                break;
            case R.id.task_type_third:
                eatFellowActivity.selectedType = 2;
                eatFellowActivity.joinState = 0;
                eatFellowActivity.refreshJoinView(false);
                break;
            case R.id.task_type_second:
                eatFellowActivity.selectedType = 0;
                eatFellowActivity.joinState = 0;
                eatFellowActivity.refreshJoinView(false);
                break;
            default:
                break;
        }
    }
}
