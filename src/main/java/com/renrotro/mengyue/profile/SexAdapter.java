/*
 * Supplies the sex picker's rows from the activity's sexNames and shows a check image on the row
 * whose position equals selectedIndex.
 */
package com.renrotro.mengyue.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ViewHolder;

class SexAdapter extends BaseAdapter {
    final ProfileModifySexActivity activity;
    /**
     * A value of -1 means no row is checked. The activity sets this from the "sex" extra and
     * resets it after a failed update.
     */
    public int selectedIndex = -1;

    SexAdapter(ProfileModifySexActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.sexNames.length;
    }

    @Override
    public Object getItem(int position) {
        return this.activity.sexNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(this.activity).inflate(
                    R.layout.item_sex_list, null);
        TextView textView = ViewHolder.get(convertView, R.id.sex_text);
        ImageView checked = ViewHolder.get(convertView, R.id.sex_img);
        textView.setText(this.activity.sexNames[position]);
        // Rows are recycled, so the check image's visibility is set in both branches. Otherwise a
        // reused row could keep a stale check.
        if (this.selectedIndex == position) {
            checked.setVisibility(View.VISIBLE);
        } else
            checked.setVisibility(View.INVISIBLE);
        return convertView;
    }
}
