/*
 * Backs the chooser's list of cities: each row shows one city name, reusing convertView when one
 * is given. The row at selectedIndex gets the blue background with white text, and every other row
 * gets the plain background with black text.
 */
package com.renrotro.mengyue.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.model.CityBean;
import com.renrotro.mengyue.utils.ViewHolder;

import java.util.List;

/**
 * The cities of a CityChooser, in its horizontal list; the selected city is highlighted.
 */
class CityListAdapter extends BaseAdapter {
	final CityChooser chooser;
	final List<CityBean> items;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
	 */
	int selectedIndex = -1;

	/**
	 * Uses the chooser's own cities list rather than a copy, so changes to that list show after
	 * notifyDataSetChanged.
	 */
	CityListAdapter(CityChooser chooser) {
		this(chooser, chooser.cities);
	}

	CityListAdapter(CityChooser chooser, List<CityBean> items) {
		this.chooser = chooser;
		this.items = items;
	}

	final void setSelectedPosition(int position) {
		this.selectedIndex = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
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
		nameText.setText(items.get(position).getName());
		// Both branches set the background and the text colour, so a recycled row never keeps the
		// highlight of the row it showed before.
		if (selectedIndex == position) {
			nameText.setBackgroundResource(R.drawable.btn_blue);
			nameText.setTextColor(Color.WHITE);
		} else {
			nameText.setBackgroundResource(R.drawable.btn_b0_nopadding);
			nameText.setTextColor(Color.BLACK);
		}
		return itemView;
	}
}
