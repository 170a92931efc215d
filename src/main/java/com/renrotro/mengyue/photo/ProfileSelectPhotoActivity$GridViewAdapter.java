package com.renrotro.mengyue.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.photo.util.BitmapCache;
import com.renrotro.mengyue.photo.util.BitmapCache$ImageCallback;
import com.renrotro.mengyue.photo.util.PhotoOfMobileBean;

/**
 * Shows the copied photo list as thumbnails, loaded through one bitmap cache per adapter.
 */
public class ProfileSelectPhotoActivity$GridViewAdapter extends BaseAdapter {
	
	final ProfileSelectPhotoActivity activity;
	
	BitmapCache$ImageCallback callback =  new ProfileImageCallback(this);

	private BitmapCache cache = new BitmapCache();
	
	public ProfileSelectPhotoActivity$GridViewAdapter(ProfileSelectPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.photoList.size();
	}

	@Override
	public Object getItem(int pos) {
		return activity.photoList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup group) {
		
		ProfileViewHolder holder = null;
		// Reuses row views; the holder is stored as the view's tag.
		if (convertView == null) {
			holder = new ProfileViewHolder(this);
			convertView = View.inflate(activity, R.layout.pulish_diary_select_photo_grid_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.select_photo_gird_item_image_view);
			convertView.setTag(holder);
		} else {
			holder = (ProfileViewHolder) convertView.getTag();
		}
		PhotoOfMobileBean photoOfMobileBean = activity.photoList.get(pos);
		// The image view is tagged with the photo path so an async load landing on a recycled row
		// can be matched to the path now shown.
		holder.imageView.setTag(photoOfMobileBean.path);
		cache.displayBmp(holder.imageView, photoOfMobileBean.thumbnailPath, photoOfMobileBean.path, callback);
		return convertView;
	}
}
