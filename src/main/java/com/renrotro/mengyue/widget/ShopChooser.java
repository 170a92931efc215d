/*
 * A popup at the bottom of the screen with one row per shop, labelled by its address, in the order
 * of the given list. A row tap and both buttons all dismiss the popup, and the result is left in
 * the public fields for the caller to read. Closing it any other way leaves selectLocation null
 * and isCancel false.
 */
package com.renrotro.mengyue.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.lbs.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the shops found near the typed address. Picking one sets selectLocation, "取消" sets
 * isCancel, and "使用输入的地址" leaves both unset so the caller geocodes the typed address.
 */
public class ShopChooser extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
	public LocationBean selectLocation;
	public boolean isCancel = false;
	private List<LocationBean> shops;

	public ShopChooser(Activity context, List<LocationBean> shops) {
		this.shops = shops;
		View contentView = LayoutInflater.from(context).inflate(R.layout.widget_shop_chooser, null);
		// names is built in the same order as shops, so a row's position is also its index in
		// shops, which onItemClick relies on.
		List<String> names = new ArrayList<String>();
		for (LocationBean shop : shops) {
			names.add(shop.getAddress());
		}
		ListView shopList = (ListView) contentView.findViewById(R.id.shop_list);
		shopList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		shopList.setOnItemClickListener(this);
		((Button) contentView.findViewById(R.id.shop_self_input)).setOnClickListener(this);
		((Button) contentView.findViewById(R.id.shop_cancel)).setOnClickListener(this);

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
	}

	public void showPopupWindow(View parent) {
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectLocation = shops.get(position);
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this handler and are told apart by view id; only the cancel button
		// sets a flag before the popup is dismissed.
		if (v.getId() == R.id.shop_cancel) {
			isCancel = true;
		}
		dismiss();
	}
}
