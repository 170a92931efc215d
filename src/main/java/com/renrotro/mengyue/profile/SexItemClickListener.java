/*
 * Tapping a sex option highlights that row, shows the loading dialog and submits SexUpdateTask.
 * Its Future is kept in activity.future so SexDialogDismissListener can cancel it and clear the
 * highlight.
 */
package com.renrotro.mengyue.profile;

import android.view.View;
import android.widget.AdapterView;

class SexItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileModifySexActivity activity;

    SexItemClickListener(ProfileModifySexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.sexAdapter.selectedIndex = position;
        activity.sexAdapter.notifyDataSetChanged();
        activity.loadingDialog.show();
        activity.future = activity.executor.submit(new SexUpdateTask(activity));
    }
}
