package com.renrotro.mengyue.widget;

/**
 * The areas of the chosen city, in the CityChooser's left list; the selected area is highlighted.
 */
class AreaListAdapter extends CityListAdapter {

	AreaListAdapter(CityChooser chooser) {
		// Keeps chooser.areas itself, so later changes to that list show after
		// notifyDataSetChanged.
		super(chooser, chooser.areas);
	}
}
