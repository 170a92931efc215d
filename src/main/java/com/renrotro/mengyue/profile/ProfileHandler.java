/*
 * Applies the results of the profile screen's background tasks on the handler's looper thread.
 * Code 1 shows the loading dialog, 65535 refreshes the profile, 16 applies or rejects a face or
 * background change after the server update, and 17 reports a failure. Each step reads state the
 * tasks stored on the activity beforehand, such as headResponse, photoAction and pendingValue.
 */
package com.renrotro.mengyue.profile;

import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.ToastUtil;

class ProfileHandler extends Handler {

    final MyProfileActivity activity;

    ProfileHandler(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages that arrive after the activity has begun finishing are dropped, so no dialog or
        // view is touched on a closing screen.
        if (!activity.isFinishing()) {
            switch (message.what) {
                case 1:
                    activity.loadingDialog.show();
                    break;

                case 65535:
                    activity.refreshProfile();
                    break;

                // A ret of "0" counts as success. photoAction picks which user field, image view
                // and stored column change, and pendingValue holds the uploaded resource id.
                case 16:
                    if (activity.headResponse.getRet().equals("0")) {
                        if (activity.photoAction.equals("modify_face")) {
                            activity.userInfoResponse.getUser().setFace(activity.pendingValue);
                            activity.imageLoader.displayImage(ImageUtil.getImageUrl("", activity.userInfoResponse.getUser().getFace(), ImageUtil.SIZE_SMALL), activity.avatarImage);
                            // updateCurrentUser takes the face as its fourth argument and the
                            // background as its fifth, the same order ProfileImageReceiver uses.
                            activity.dbUtil.updateCurrentUser(null, null, null, activity.pendingValue, null);
                        } else if (activity.photoAction.equals("modify_bg")) {
                            activity.userInfoResponse.getUser().setBg(activity.pendingValue);
                            activity.imageLoader.displayImage(ImageUtil.getImageUrl("", activity.userInfoResponse.getUser().getBg(), ImageUtil.SIZE_BIG), activity.bgImage);
                            activity.dbUtil.updateCurrentUser(null, null, null, null, activity.pendingValue);
                        }
                        activity.loadingDialog.dismiss();
                    } else {
                        // Any ret other than "0" closes the dialog and shows the empty_profile
                        // string, leaving the cached profile unchanged.
                        activity.loadingDialog.dismiss();
                        ToastUtil.showToast(activity, activity.getString(R.string.empty_profile));
                    }
                    break;

                case 17:
                    // Closes the dialog and shows the stream_error string.
                    activity.loadingDialog.dismiss();
                    ToastUtil.showToast(activity, activity.getString(R.string.stream_error));
                    break;

                default:
                    break;
            }
        }
    }

}
