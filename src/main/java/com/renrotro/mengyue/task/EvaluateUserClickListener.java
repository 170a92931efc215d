/*
 * Opens the profile of the user behind one evaluation entry, passing that user's id as the
 * "user_id" extra.
 */
package com.renrotro.mengyue.task;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.profile.UserProfileActivity;
import com.renrotro.mengyue.task.model.TaskEvaluateBean;

class EvaluateUserClickListener implements View.OnClickListener {

    final TaskEvaluateResultActivity activity;
    /**
     * The bean is captured when the listener is built, so the id does not depend on any list
     * position at click time.
     */
    final TaskEvaluateBean bean;

    EvaluateUserClickListener(TaskEvaluateResultActivity activity, TaskEvaluateBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra("user_id", bean.getUser().getId());
        activity.startActivity(intent);
    }
}
