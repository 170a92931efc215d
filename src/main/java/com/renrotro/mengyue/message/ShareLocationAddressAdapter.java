/*
 * Lists addresses from the activity's addressList, showing each name and address, with a check
 * mark on the row whose index equals selectedIndex. Rows are recycled, so every call rebinds both
 * texts and resets the mark.
 */
package com.renrotro.mengyue.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrotro.mengyue.R;

class ShareLocationAddressAdapter extends BaseAdapter {
    final ShareLocationActivity activity;

    ShareLocationAddressAdapter(ShareLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return activity.addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The passed view is reused when present; otherwise a new one is inflated with no parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_share_map_address_bean, null);
        }

        TextView nameTV = (TextView) convertView.findViewById(R.id.tv_name);
        TextView addressTV = (TextView) convertView.findViewById(R.id.tv_address);
        ImageView addressIV = (ImageView) convertView.findViewById(R.id.iv_is_selected);
        // The mark is hidden first and shown only for the selected row, so a recycled row never
        // keeps a stale mark; with selectedIndex 2, for example, only row 2 shows it.
        addressIV.setVisibility(View.GONE);
        nameTV.setText(activity.addressList.get(position).getName());
        addressTV.setText(activity.addressList.get(position).getAddress());
        if (activity.selectedIndex == position) {
            addressIV.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
