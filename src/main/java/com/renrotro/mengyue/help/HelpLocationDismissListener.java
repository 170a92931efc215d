/*
 * Applies the city chooser's pick when its popup closes. The location arrow is always reset to the
 * down icon. A chosen subregion has its name shown and its coordinates and full name saved; when
 * getCurrentSubregion returns null, subregion is still overwritten with null.
 */
package com.renrotro.mengyue.help;

import android.widget.PopupWindow;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.lbs.MapUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;

class HelpLocationDismissListener implements PopupWindow.OnDismissListener {

    final HelpFragment helpFragment;

    HelpLocationDismissListener(HelpFragment helpFragment) {
        this.helpFragment = helpFragment;
        }

    public void onDismiss() {
        helpFragment.locationIcon.setImageResource(R.drawable.ic_location_down);
        helpFragment.subregion = helpFragment.cityChooser.getCurrentSubregion();
        if (helpFragment.subregion != null) {
            helpFragment.addressView.setText(helpFragment.subregion.getName());
            // MapUtil splits the loc string into latitude and longitude before they are saved with
            // the full name.
            String loc = helpFragment.subregion.getLoc();
            String latitude = MapUtil.getLatitude(loc);
            String longitude = MapUtil.getLongitude(loc);
            SharedPreferencesUtil.saveLocation(helpFragment.getActivity(), latitude, longitude, helpFragment.subregion.getFullName());
        }
    }
}
