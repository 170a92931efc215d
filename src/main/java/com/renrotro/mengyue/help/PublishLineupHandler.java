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
        switch (msg.what) {
            case 65535:
                lineupActivity.loadingDialog.dismiss();
                lineupActivity.handleSubmitResult();
                break;
            default:
                break;
        }
    }

}
