/*
 * First step of a photo change: uploads the local image file. On success it stores the returned
 * resource id in pendingValue and queues ProfileImageUpdateTask on the same executor. On failure
 * it dismisses the dialog and sends msgUploadFailed.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.http.ResponseUploadImageBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class ProfileImageUploadTask implements Runnable {

    final MyProfileActivity activity;

    private String imagePath;

    public ProfileImageUploadTask(MyProfileActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {

        String jsonResponse = HttpHelper.postImage(activity, activity.xmppResource, imagePath);
        ResponseUploadImageBean res = HttpUtil.responseUploadImage(activity, jsonResponse);

        // A ret of "0" marks a successful upload.
        if (res.getHead().getRet().equals("0")) {
            activity.pendingValue = res.getRes_id();
            // Replacing future means a later dialog dismiss cancels the follow-up update rather
            // than this finished upload; ProfileHandler later reads pendingValue.
            activity.future = activity.executor.submit(new ProfileImageUpdateTask(activity, activity.pendingValue));
        } else {
            activity.loadingDialog.dismiss();
            activity.messageHandler.sendEmptyMessage(activity.msgUploadFailed);
        }

    }
}
