/*
 * Fills the function grid from the activity's functions list, showing each entry's icon and name.
 * Views are recycled and rebound on every call, and ViewHolder.get fetches the icon and name
 * children.
 */
package com.renrotro.mengyue.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ViewHolder;

class MessageFunctionAdapter extends BaseAdapter {
    final MessageActivity activity;
    MessageFunctionAdapter(MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public int getCount() {
        return activity.functions.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only a missing view is inflated, with no parent
        // attached.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.function_item, null);
        }
        ImageView iconImg = ViewHolder.get(convertView, R.id.icon);
        TextView nameText = ViewHolder.get(convertView, R.id.name);
        // Both fields are set on every call, so a recycled cell never keeps another entry's
        // content.
        iconImg.setImageResource(activity.functions.get(position).getDrawableId());
        nameText.setText(activity.functions.get(position).getName());
        return convertView;
    }
}
