/*
 * When the sex dialog is dismissed, clears the highlighted row by setting selectedIndex to -1,
 * redraws the list, and cancels with interruption the update task in activity.future.
 */
package com.renrotro.mengyue.profile;

import android.content.DialogInterface;

class SexDialogDismissListener implements DialogInterface.OnDismissListener {
    final ProfileModifySexActivity activity;

    SexDialogDismissListener(ProfileModifySexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.sexAdapter.selectedIndex = -1;
        activity.sexAdapter.notifyDataSetChanged();
        activity.future.cancel(true);
    }
}
