/*
 * Dismissing the profile screen's dialog cancels, with interruption, whichever background task
 * activity.future currently holds, including a photo update queued by the upload task.
 */
package com.renrotro.mengyue.profile;

import android.content.DialogInterface;

class ProfileDialogDismissListener implements DialogInterface.OnDismissListener {
    final MyProfileActivity activity;

    ProfileDialogDismissListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.future.cancel(true);
    }
}
