/*
 * Opens the viewed user's avatar in the photo gallery when it is tapped, using the profile that
 * UserProfileActivity has already loaded into userInfo.
 */
package com.renrotro.mengyue.profile;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.photo.PhotoGalleryActivity;
import com.renrotro.mengyue.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class AvatarClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    AvatarClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhotoGalleryActivity.class);
        List<String> pics = new ArrayList<String>();
        // Until the profile load returns, userInfo is null and a tap does nothing.
        if (activity.userInfo != null) {
            // An empty face path means there is no avatar, so a toast is shown instead of opening
            // an empty gallery.
            if (activity.userInfo.getUser().getFace().equals("")) {
                ToastUtil.showToast(
                        activity,
                        activity.getResources().getString(R.string.no_face_img));
            } else {
                pics.add(activity.userInfo.getUser().getFace());
                // The gallery gets a one-element list under "photo". The cast holds because pics
                // was created as an ArrayList.
                intent.putStringArrayListExtra(
                        "photo",
                        (ArrayList<String>) pics);
                activity.startActivity(intent);
            }
        }

    }
}
