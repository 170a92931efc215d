/*
 * Dismissing the edit screen's dialog cancels, with interruption, the nick, age or remark task
 * that activity.future currently holds.
 */
package com.renrotro.mengyue.profile;

import android.content.DialogInterface;

class ProfileEditDismissListener implements DialogInterface.OnDismissListener {
    final ProfileCommonEditActivity activity;

    ProfileEditDismissListener(ProfileCommonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.future.cancel(true);
    }
}
