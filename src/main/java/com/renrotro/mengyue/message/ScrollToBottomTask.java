/*
 * Scrolls the record list to its last item; with an empty adapter, the selection index passed is
 * -1.
 */
package com.renrotro.mengyue.message;

class ScrollToBottomTask implements Runnable {
    final MessageActivity activity;
    ScrollToBottomTask(MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.recordList.setSelection(activity.recordAdapter.getCount() - 1);
    }
}
