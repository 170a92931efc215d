package com.renrotro.mengyue.help;

import android.os.Handler;
import android.os.Message;

class PublishLineupHandler extends Handler {

    final PublishLineupActivity lineupActivity;

    PublishLineupHandler(PublishLineupActivity lineupActivity) {
        this.lineupActivity = lineupActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // onDestroy shut the worker down: the activity is gone, so a late result is dropped
        if (lineupActivity.executor.isShutdown()) {
            return;
        }
        switch (msg.what) {
            // PublishLineupRunnable sends this once response is stored. The dialog is closed
            // before the result is acted on.
            case 65535:
                lineupActivity.loadingDialog.dismiss();
                lineupActivity.handleSubmitResult();
                break;
            default:
                break;
        }
    }

}
