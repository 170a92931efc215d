/*
 * Starts assigning the task to the applicant in one member row by submitting
 * TaskMemberConfirmRunnable to the activity's executor.
 */
package com.renrotro.mengyue.task;

import android.view.View;

import com.renrotro.mengyue.task.utils.TaskUtil;

class MemberAssignClickListener implements View.OnClickListener {

    final TaskMemberAdapter adapter;
    final int position;

    MemberAssignClickListener(TaskMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // All three conditions must hold: status is STATUE_EFFECTED, no partner id is set, and the
        // previous job has finished. Otherwise the tap does nothing.
        if (adapter.activity.taskStatus == TaskUtil.STATUE_EFFECTED && adapter.activity.applyListResponse.getPartner_id()
                == null && adapter.activity.future.isDone()) {
            adapter.activity.loadingDialog.show();
            adapter.activity.future = adapter.activity.executor.submit(new TaskMemberConfirmRunnable(
                    adapter.activity, adapter.activity.users.get(position).getUser().getId()));

            // The tapped row is remembered on the activity along with the new future.
            adapter.activity.selectedPosition = position;
        }
    }

}
