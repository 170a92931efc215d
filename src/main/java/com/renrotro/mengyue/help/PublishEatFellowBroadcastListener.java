/*
 * Dialog button handler that closes the eat-fellow publish screen. It sends a broadcast with the
 * com.renrotro.mengyue.main.help action, dismisses the dialog and finishes
 * PublishEatFellowActivity, whichever button was pressed.
 */
package com.renrotro.mengyue.help;

import android.content.DialogInterface;
import android.content.Intent;

class PublishEatFellowBroadcastListener implements DialogInterface.OnClickListener {
    
    final PublishEatFellowActivity eatFellowActivity;

    PublishEatFellowBroadcastListener(PublishEatFellowActivity eatFellowActivity) {
        this.eatFellowActivity = eatFellowActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("com.renrotro.mengyue.main.help");
        eatFellowActivity.sendBroadcast(intent);
        dialog.dismiss();
        eatFellowActivity.finish();
    }
}
