/*
 * Shows a grid of emoji faces taken from the owning FaceFragment's faces list, loading each cell's
 * picture from the app assets. The count, the item and the view all index that same shared list,
 * so the fragment must not change the list without notifying the adapter. Cell views are recycled,
 * and the layout is chosen only when a cell is first inflated, based on the fragment's column
 * count.
 */
package com.renrotro.mengyue.message;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class FaceGridAdapter extends BaseAdapter {
    final FaceFragment fragment;
    FaceGridAdapter(FaceFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public int getCount() {
        return fragment.faces.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Seven columns use the alternate item layout; any other column count uses the default
            // one.
            if (fragment.columns == 7) {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                        R.layout.grid_item_online2, null);
            } else {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                        R.layout.grid_item_online, null);
            }

        }
        ImageView img = ViewHolder.get(convertView, R.id.iv_emoji);
        InputStream is = null;
        // The asset path is face/<imageName>.png; if opening fails, the stack trace is printed and
        // the stream stays null, so no bitmap is set.
        try {
            is = fragment.getActivity().getAssets()
                    .open("face" + File.separator
                            + fragment.faces.get(position).getImageName() + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (is != null) {
            img.setImageBitmap(BitmapFactory.decodeStream(is));
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

}
