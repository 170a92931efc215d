/*
 * Records which address row the user picked in the share-location list. MapSnapshotCallback later
 * sends the entry at that index.
 */
package com.renrotro.mengyue.message;

import android.view.View;
import android.widget.AdapterView;

class LocationItemSelectListener implements AdapterView.OnItemClickListener {
	
	final ShareLocationActivity activity;
	
	LocationItemSelectListener(ShareLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedIndex = position;
		// Redraws the rows so they reflect the new selection.
		activity.adapter.notifyDataSetChanged();
	}

}
