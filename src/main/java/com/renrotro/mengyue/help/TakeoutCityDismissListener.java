/*
 * When the city chooser closes, copies its current subregion into the activity and shows its full
 * name in the address field; if the subregion is null, the address text is left unchanged.
 */
package com.renrotro.mengyue.help;

import android.widget.PopupWindow;

class TakeoutCityDismissListener implements PopupWindow.OnDismissListener {
	
	final PublishTakeoutActivity activity;

	TakeoutCityDismissListener(PublishTakeoutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.subregion = activity.cityChooser.getCurrentSubregion();
		if(activity.subregion != null) {
			activity.addressEdit.setText(activity.subregion.getFullName());
		}
	}
}
