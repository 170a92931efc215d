/*
 * Second step of a photo change: tells the server the new face or background name according to
 * activity.photoAction. It stores the parsed header in headResponse and sends msgPhotoUpdated so
 * ProfileHandler can apply or reject the change.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class ProfileImageUpdateTask implements Runnable {

    final MyProfileActivity activity;

    /**
     * Resource id returned by the upload step; for "abc" the request carries "abc.jpg".
     */
    private String imageName;

    public ProfileImageUpdateTask(MyProfileActivity activity, String imageName) {
        this.activity = activity;
        this.imageName = imageName;
    }

    @Override
    public void run() {
        // If photoAction is neither "modify_face" nor "modify_bg", this empty string is posted
        // unchanged.
        String jsonUpdateImage = "";

        if (activity.photoAction.equals("modify_face")) {
            jsonUpdateImage = HttpUtil.requestUserInfoUpdate(activity.currentUser.getId(), null, imageName + ".jpg", null, activity.currentUser.getToken(),
                    "modify_face");
        } else if (activity.photoAction.equals("modify_bg")) {
            jsonUpdateImage = HttpUtil.requestUserInfoUpdate(activity.currentUser.getId(), null, null, imageName + ".jpg", activity.currentUser.getToken(),
                    "modify_bg");
        }

        String jsonResponse = HttpHelper.postHttp(activity, "http://api-server.example:8088/user/updateinfo", jsonUpdateImage);
        activity.headResponse = HttpUtil.responseHead(activity, jsonResponse);

        activity.messageHandler.sendEmptyMessage(activity.msgPhotoUpdated);
    }
}
