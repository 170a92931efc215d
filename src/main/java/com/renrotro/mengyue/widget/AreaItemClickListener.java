package com.renrotro.mengyue.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped area becomes the selected one and the grid shows its subregions, none highlighted.
 */
class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final CityChooser chooser;

	AreaItemClickListener(CityChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// notifyDataSetChanged redraws every row, so the previously highlighted area loses its
		// highlight.
		chooser.areaAdapter.setSelectedPosition(position);
		chooser.areaAdapter.notifyDataSetChanged();
		chooser.subregions = chooser.areas.get(position).getSubregions();
		// -1 clears the highlight, so no subregion looks chosen after the area changes.
		chooser.streetAdapter.setSelectedPosition(-1);
		chooser.streetAdapter.notifyDataSetChanged();
	}
}
