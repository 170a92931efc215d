/*
 * When the region popup closes, copies the chooser's current subregion into subregion. If one is
 * chosen, its full name goes into the address field; subregion may end up null.
 */
package com.renrotro.mengyue.help;

import android.widget.PopupWindow;

class PublishLineupRegionDismissListener implements PopupWindow.OnDismissListener {

    final PublishLineupActivity lineupActivity;

    PublishLineupRegionDismissListener(PublishLineupActivity lineupActivity) {
        this.lineupActivity = lineupActivity;
    }

    public void onDismiss() {
        lineupActivity.subregion = lineupActivity.cityChooser.getCurrentSubregion();
        if (lineupActivity.subregion != null) {
            lineupActivity.addressEdit.setText(lineupActivity.subregion.getFullName());
        }
    }
}
