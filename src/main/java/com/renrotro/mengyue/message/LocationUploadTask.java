/*
 * Uploads the activity's map image and then passes the result on. On success, the location is
 * packed into one pipe-joined string and broadcast, so MessageBroadcastReceiver can send it as a
 * map message. On failure, the server's reason is posted to the activity's handler.
 */
package com.renrotro.mengyue.message;

import android.content.Intent;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseUploadImageBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class LocationUploadTask implements Runnable {
    final ShareLocationActivity activity;

    LocationUploadTask(ShareLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        String result = HttpHelper.postImage(activity, activity.resServer, activity.imagePath);
        ResponseUploadImageBean responseUploadImageBean = HttpUtil.responseUploadImage(activity, result);
        // A ret of "0" means the upload was accepted; any other value goes to the failure branch.
        if (responseUploadImageBean.getHead().getRet().equals("0")) {
            // The fields are joined in a fixed order, longitude|latitude|name|address|resource id,
            // for example 116.4|39.9|Park|Main St|abc.
            String location =  activity.longitude + "|" + activity.latitude + "|" + activity.locName + "|" + activity.locAddress + "|" + responseUploadImageBean.getRes_id();
            Intent i = new Intent();
            i.setAction("com.renrotro.mengyue.im.message.send.location");
            i.putExtra("image", location);
            activity.sendBroadcast(i);
            // Tells the handler to close the screen once the broadcast has gone out.
            activity.handler.sendEmptyMessage(ShareLocationActivity.whatLocationSent);
        } else {
            Message msg = new Message();
            msg.what = ShareLocationActivity.whatUploadFailed;
            msg.obj = responseUploadImageBean.getHead().getReason();
            activity.handler.sendMessage(msg);
        }

    }
}
