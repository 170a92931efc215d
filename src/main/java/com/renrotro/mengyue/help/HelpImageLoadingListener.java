/*
 * Finishes showing the task card for the tab at selectedIndex once its avatar load ends. On both
 * failure and completion it plays card_expand on that tab, shows the tab's content layout and
 * dismisses the loading dialog. The two paths differ only in the avatar: the loaded bitmap on
 * success, a default image picked by sex on failure. The start and cancel callbacks are empty.
 */
package com.renrotro.mengyue.help;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.profile.ProfileUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HelpImageLoadingListener implements ImageLoadingListener {
    final HelpFragment helpFragment;

    HelpImageLoadingListener(HelpFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // selectedIndex is read when the callback fires, so it must still point at the tab whose
        // avatar was loading.
        helpFragment.tabLayouts[helpFragment.selectedIndex].startAnimation(AnimationUtils.loadAnimation(
                helpFragment.getActivity(), R.anim.card_expand));
        helpFragment.tabContentLayouts[helpFragment.selectedIndex].setVisibility(View.VISIBLE);
        // Needs taskResponse and its user to be set, since the default image comes from
        // getUser().getSex().
        helpFragment.avatarViews[helpFragment.selectedIndex].setImageResource(ProfileUtil.getDefaultSexImage(helpFragment.taskResponse.getUser().getSex()));
        helpFragment.loadingDialog.dismiss();

    }

    public void onLoadingCancelled(String imageUri, View view) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        helpFragment.tabLayouts[helpFragment.selectedIndex].startAnimation(AnimationUtils.loadAnimation(
                helpFragment.getActivity(), R.anim.card_expand));
        helpFragment.tabContentLayouts[helpFragment.selectedIndex].setVisibility(View.VISIBLE);
        helpFragment.avatarViews[helpFragment.selectedIndex].setImageBitmap(loadedImage);
        helpFragment.loadingDialog.dismiss();
    }
}
