/*
 * Fills the profile's diary grid with at most three thumbnails. Each image address is built
 * through ImageUtil at small size and loaded with the shared Volley image loader.
 */
package com.renrotro.mengyue.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.ViewHolder;
import com.renrotro.mengyue.volley.VolleyTool;

import java.util.List;

class DiaryImageAdapter extends BaseAdapter {
    final UserProfileActivity activity;
    private List<String> imageUrls;
    /**
     * Number of cells, capped at three. The constructor lowers it when fewer URLs arrive: five
     * URLs give 3 cells, two give 2, and an empty list gives 0.
     */
    private int imageCount = 3;

    /**
     * imageList must not be null, because its size is read here.
     */
    public DiaryImageAdapter(final UserProfileActivity activity,
            List<String> imageList) {
        this.activity = activity;
        this.imageUrls = imageList;
        if (imageUrls.size() < 3) {
            imageCount = imageUrls.size();
        }
    }

    @Override
    public int getCount() {
        return imageCount;
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled row is offered. A reused row just gets a new
            // image URL below.
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_user_diary_image_layout, null);
        }
        NetworkImageView imageView = ViewHolder.get(convertView, R.id.diary_item_image);
        // activity.imageType is passed through unchanged, so every thumbnail uses the same image
        // type as the avatar.
        imageView.setImageUrl(ImageUtil.getImageUrl(activity.imageType,
                imageUrls.get(position), ImageUtil.SIZE_SMALL),
                VolleyTool.getInstance(activity).getmImageLoader());
        return convertView;
    }
}
