/*
 * Dialog button handler that moves from the eat-fellow publish screen to the task list. It
 * dismisses the dialog, starts TaskListActivity with action "mypublish", then finishes the publish
 * activity, so pressing back does not return to the submitted form.
 */
package com.renrotro.mengyue.help;

import android.content.DialogInterface;
import android.content.Intent;

import com.renrotro.mengyue.task.TaskListActivity;

class PublishEatFellowTaskListListener implements DialogInterface.OnClickListener {

    final PublishEatFellowActivity eatFellowActivity;

    PublishEatFellowTaskListListener(PublishEatFellowActivity eatFellowActivity) {
        this.eatFellowActivity = eatFellowActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(eatFellowActivity, TaskListActivity.class);
        intent.setAction("mypublish");
        eatFellowActivity.startActivity(intent);
        eatFellowActivity.finish();
    }
}
