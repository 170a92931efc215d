/*
 * Shows the chooser's subregions as buttons, with the one at selectedPosition highlighted blue on
 * white text and the rest black on the plain background. Count and items are read live from
 * chooser.subregions, and each bound button gets a click listener for its own position.
 */
package com.renrotro.mengyue.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ViewHolder;

class SubregionAdapter extends BaseAdapter {
	final CityChooser chooser;

	SubregionAdapter(CityChooser chooser) {
		this.chooser = chooser;
	}

	/**
	 * -1 matches no position, so nothing is highlighted at first.
	 */
	int selectedPosition = -1;

	final void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return this.chooser.subregions.size();
	}

	@Override
	public Object getItem(int position) {
		return this.chooser.subregions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		View itemView = convertView;
		// Recycled rows are reused and only new rows are inflated, here with a null parent.
		if (itemView == null) {
			itemView = LayoutInflater.from(this.chooser.context).inflate(
					R.layout.list_item_city, null);
		}
		Button button = ViewHolder.get(itemView,
				R.id.TextView_name);
		button
				.setText(this.chooser.subregions.get(position)
						.getName());
		// Both branches set background and text color, because a recycled button may still carry
		// another row's highlight.
		if (this.selectedPosition == position) {
			button.setBackgroundResource(R.drawable.btn_blue);
			button.setTextColor(Color.WHITE);
		} else{
			button.setBackgroundResource(R.drawable.btn_b0_nopadding);
			button.setTextColor(Color.BLACK);
		}
		
		// A fresh listener per bind, given the position both as position and as index.
		button.setOnClickListener(new SubregionClickListener(this,
				position, position));
		return itemView;
	}
}
