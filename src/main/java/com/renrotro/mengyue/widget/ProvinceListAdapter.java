package com.renrotro.mengyue.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ViewHolder;

/**
 * The areas of the chosen city, in the CityChooser's left list; the selected area is highlighted.
 */
class ProvinceListAdapter extends BaseAdapter {
	final CityChooser chooser;
	int selectedIndex = -1;

	ProvinceListAdapter(CityChooser chooser) {
		this.chooser = chooser;
	}

	final void setSelectedPosition(int position) {
		this.selectedIndex = position;
	}

	@Override
	public int getCount() {
		return chooser.areas.size();
	}

	@Override
	public Object getItem(int position) {
		return chooser.areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if (itemView == null) {
			itemView = LayoutInflater.from(chooser.context).inflate(R.layout.list_item_area, null);
		}
		TextView nameText = ViewHolder.get(itemView, R.id.area_name);
		nameText.setText(chooser.areas.get(position).getName());
		if (selectedIndex == position) {
			nameText.setBackgroundResource(R.drawable.btn_blue);
			nameText.setTextColor(-1);
		} else {
			nameText.setBackgroundResource(R.drawable.btn_b0_nopadding);
			nameText.setTextColor(-16777216);
		}
		return itemView;
	}
}
