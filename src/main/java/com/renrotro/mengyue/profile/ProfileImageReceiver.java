/*
 * Applies a new face or background image that arrives by broadcast, using the image name in the
 * "image" extra. It updates the cached profile, the on-screen view and the stored current user.
 * The face uses the small size and avatar view, the background the big size and background view,
 * and any other action is ignored.
 */
package com.renrotro.mengyue.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrotro.mengyue.utils.ImageUtil;

class ProfileImageReceiver extends BroadcastReceiver {

    final MyProfileActivity activity;

    ProfileImageReceiver(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.renrotro.mengyue.profile.modify.face")) {
            activity.userInfoResponse.getUser().setFace(intent.getStringExtra("image"));
            activity.imageLoader.displayImage(ImageUtil.getImageUrl("", activity.userInfoResponse.getUser().getFace(), ImageUtil.SIZE_SMALL), activity.avatarImage);
            // Face goes in the fourth argument of updateCurrentUser and background in the fifth,
            // as in ProfileHandler.
            activity.dbUtil.updateCurrentUser(null, null, null, intent.getStringExtra("image"), null);
        } else if (action.equals("com.renrotro.mengyue.profile.modify.bg")) {
            activity.userInfoResponse.getUser().setBg(intent.getStringExtra("image"));
            activity.imageLoader.displayImage(ImageUtil.getImageUrl("", activity.userInfoResponse.getUser().getBg(), ImageUtil.SIZE_BIG), activity.bgImage);
            activity.dbUtil.updateCurrentUser(null, null, null, null, intent.getStringExtra("image"));
        }

    }
}
