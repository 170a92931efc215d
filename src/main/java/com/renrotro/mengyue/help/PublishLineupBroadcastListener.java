/*
 * Dialog button handler that closes the lineup publish screen. It sends a broadcast with the
 * com.renrotro.mengyue.main.help action, dismisses the dialog and finishes PublishLineupActivity,
 * whichever button was pressed.
 */
package com.renrotro.mengyue.help;

import android.content.DialogInterface;
import android.content.Intent;

class PublishLineupBroadcastListener implements DialogInterface.OnClickListener {

    final PublishLineupActivity lineupActivity;

    PublishLineupBroadcastListener(PublishLineupActivity lineupActivity) {
        this.lineupActivity = lineupActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("com.renrotro.mengyue.main.help");
        lineupActivity.sendBroadcast(intent);
        dialog.dismiss();
        lineupActivity.finish();
    }
}
