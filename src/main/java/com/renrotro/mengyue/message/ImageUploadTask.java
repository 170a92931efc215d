/*
 * Uploads a local image file to the activity's upload server. On success it broadcasts the
 * returned resource id under an image-send action.
 */
package com.renrotro.mengyue.message;

import android.content.Intent;

import com.renrotro.mengyue.http.ResponseUploadImageBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class ImageUploadTask implements Runnable {

  private String imagePath;
  final MessageActivity activity;

  public ImageUploadTask(MessageActivity activity, String imagePath) {
    this.activity = activity;
    this.imagePath = imagePath;
  }

  @Override
  public void run() {
    String response =
        HttpHelper.postImage(activity, activity.uploadServer,
            imagePath);
    ResponseUploadImageBean msg = HttpUtil.responseUploadImage(activity, response);
    // On any other ret nothing is broadcast and no error is shown.
    if (msg.getHead().getRet().equals("0")) {
      Intent intent = new Intent();
      intent.putExtra("image", msg.getRes_id());
      // Receivers must register exactly this action string to get the "image" extra.
      intent.setAction("com.renrotro.mengyue.im.messsage.image.send");
      activity.sendBroadcast(intent);
    }
  }
}
