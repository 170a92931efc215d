/*
 * Handles a tap in the city list: it marks the row as selected, redraws the list, then submits a
 * CityInfoTask on the chooser's executor and keeps its Future in loadFuture.
 */
package com.renrotro.mengyue.widget;

import android.view.View;
import android.widget.AdapterView;

import java.util.concurrent.Future;

/**
 * A tapped city becomes the selected one and its areas are loaded.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityChooser chooser;

	CityItemClickListener(CityChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		chooser.cityAdapter.setSelectedPosition(position);
		chooser.cityAdapter.notifyDataSetChanged();
		// The position indexes chooser.cities directly, so the list shown by the adapter must be
		// that same list.
		chooser.loadFuture = (Future<Object>) chooser.executor.submit(new CityInfoTask(chooser,
				chooser.cities.get(position).getName()));
	}
}
