/*
 * Forwards the record list's refresh callback to MessageActivity.loadMoreRecords.
 */
package com.renrotro.mengyue.message;

import com.renrotro.mengyue.widget.MessageRecordListView;

class RecordRefreshListener implements MessageRecordListView.OnRefreshListener {
    final MessageActivity activity;
    RecordRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMoreRecords();

    }
}
