/*
 * Handles a tap on a subregion: marks it selected and current in the chooser and builds its full
 * name from the selected city plus 市, area and subregion. It stores that name on the subregion,
 * may save it to preferences, then closes the chooser.
 */
package com.renrotro.mengyue.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SubregionClickListener implements View.OnClickListener {
	final int position;
	final int index;
	final SubregionAdapter adapter;

	SubregionClickListener(SubregionAdapter adapter, int position, int index) {
		this.adapter = adapter;
		this.position = position;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.chooser.streetAdapter.notifyDataSetChanged();
		adapter.chooser.currentSubregion = adapter.chooser.subregions
				.get(position);
		StringBuffer fullName = new StringBuffer();
		// Needs valid selectedIndex values in cityAdapter and areaAdapter. For example, city A,
		// area B and subregion C give "A市BC".
		fullName.append(
				adapter.chooser.cities.get(adapter.chooser.cityAdapter.selectedIndex)
						.getName()).append("市");
		fullName.append(
				adapter.chooser.areas.get(adapter.chooser.areaAdapter.selectedIndex)
						.getName());
		fullName.append(
				adapter.chooser.subregions.get(index).getName());
		adapter.chooser.currentSubregion.setFullName(fullName
				.toString());

		// Only when showAtTop is set is the name saved under lbs_choose in the private sh_lbs
		// preferences. commit writes synchronously before the chooser closes.
		if (adapter.chooser.showAtTop) {
			SharedPreferences preferences = adapter.chooser.context
					.getSharedPreferences("sh_lbs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("lbs_choose", fullName.toString());
			editor.commit();
		}
		adapter.chooser.dismiss();
	}

}
