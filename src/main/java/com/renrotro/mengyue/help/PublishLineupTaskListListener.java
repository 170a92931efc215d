/*
 * Dialog button handler that moves from the lineup publish screen to the task list. It dismisses
 * the dialog, starts TaskListActivity with action "mypublish", and finishes PublishLineupActivity
 * so it is dropped from the back stack.
 */
package com.renrotro.mengyue.help;

import android.content.DialogInterface;
import android.content.Intent;

import com.renrotro.mengyue.task.TaskListActivity;

class PublishLineupTaskListListener implements DialogInterface.OnClickListener {

    final PublishLineupActivity lineupActivity;

    PublishLineupTaskListListener(PublishLineupActivity lineupActivity) {
        this.lineupActivity = lineupActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(lineupActivity, TaskListActivity.class);
        intent.setAction("mypublish");
        lineupActivity.startActivity(intent);
        lineupActivity.finish();
    }
}
