/*
 * Feeds a grid of phone photos from the shared NoteConstant.mPhotoOfMobileList, reusing cell views
 * through DiarySelectViewHolder. Each getView tags the thumbnail with the photo's path, asks
 * BitmapCache to load it through DiarySelectImageCallback, draws the select icon from the bean's
 * isSelected flag and attaches a new DiarySelectItemClickListener. Selection state lives on the
 * beans and in selectedCount, so rebinding a recycled cell redraws it correctly.
 */
package com.renrotro.mengyue.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.diary.NoteConstant;
import com.renrotro.mengyue.photo.util.BitmapCache;
import com.renrotro.mengyue.photo.util.PhotoOfMobileBean;

class DiarySelectPhotoAdapter extends BaseAdapter {
	
	final DiarySelectPhotoGridViewActivity activity;
	/**
	 * May stay null; when set, it receives the activity's running selection count after a
	 * selection change.
	 */
	DiarySelectPhotoGridViewActivity.TextCallback textCallback = null;
	/**
	 * Log tag also used by DiarySelectImageCallback.
	 */
	final String tag = getClass().getSimpleName();
	/**
	 * Photos picked in this grid, checked by the click listener together with Bimp.paths against
	 * the limit of nine.
	 */
	int selectedCount = 0;
	BitmapCache.ImageCallback imageCallback;
	BitmapCache bitmapCache;
	
	public DiarySelectPhotoAdapter(DiarySelectPhotoGridViewActivity activity) {
		this.activity = activity;
		imageCallback = new DiarySelectImageCallback(this);
		bitmapCache = new BitmapCache();
	}

	public void setTextCallback(DiarySelectPhotoGridViewActivity.TextCallback listener) {
		textCallback = listener;
	}
	
	@Override
	public int getCount() {
		// A null list is shown as an empty grid rather than failing.
		return NoteConstant.mPhotoOfMobileList != null ? NoteConstant.mPhotoOfMobileList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through the adapter; getView reads the shared list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DiarySelectViewHolder holder = null;
		if (convertView == null) {
			holder = new DiarySelectViewHolder(this);
			convertView = View.inflate(activity, R.layout.grid_item_diary_select_photo, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_diary_photo);
			holder.selectView = (ImageView) convertView.findViewById(R.id.isselected);
			convertView.setTag(holder);
		} else {
			holder = (DiarySelectViewHolder) convertView.getTag();
		}
		
		PhotoOfMobileBean item = NoteConstant.mPhotoOfMobileList.get(position);
		// The tag is set before displayBmp so the callback can tell whether this view still shows
		// the same path when the bitmap arrives.
		holder.imageView.setTag(item.path);
		bitmapCache.displayBmp(holder.imageView, item.thumbnailPath, item.path, imageCallback);
		
		if (item.isSelected) {
			holder.selectView.setImageResource(R.drawable.icon_data_select);
		} else {
			holder.selectView.setImageResource(R.drawable.icon_data_unselect);
		}
		
		// A new listener is made on every bind, so a recycled view carries the position and bean
		// of its current row.
		holder.imageView.setOnClickListener(new DiarySelectItemClickListener(this, position, item, holder));

		return convertView;
	}
}
