/*
 * Supplies the cells of the mine menu grid from the owning fragment's arrays. The count and items
 * come from itemNames, and each cell shows the icon and name at its position.
 */
package com.renrotro.mengyue.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ViewHolder;

class MineGridAdapter extends BaseAdapter {
	final MineFragment fragment;

	MineGridAdapter(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.itemNames.length;
	}

	@Override
	public Object getItem(int position) {
		return fragment.itemNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		// A recycled convertView is reused and only its image and text are reset; a new cell is
		// inflated only when none is passed.
		if (itemView == null) {
			itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.grid_mine_iteml, null);
		}
		ImageView imgView = ViewHolder.get(itemView, R.id.tab_menu_iteml_img);
		TextView txtView = ViewHolder.get(itemView, R.id.tab_menu_iteml_txt);
		imgView.setImageResource(fragment.itemIcons[position]);
		txtView.setText(fragment.itemNames[position]);
		return itemView;
	}
}
