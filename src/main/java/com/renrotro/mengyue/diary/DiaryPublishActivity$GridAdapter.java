package com.renrotro.mengyue.diary;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.photo.util.Bimp;

public class DiaryPublishActivity$GridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int selectedPosition = -1;
	private boolean shape;
	final DiaryPublishActivity activity;

	Handler handler = new DiaryGridHandler(this);

	public DiaryPublishActivity$GridAdapter(DiaryPublishActivity activity, Context context) {
		super();
		this.activity = activity;
		
		inflater = LayoutInflater.from(context);
		
	}

	public void update() {
		loading();
	}

	public int getCount() {
		return (Bimp.bmp.size() + 1);
	}

	public Object getItem(int arg0) {

		return null;
	}

	public long getItemId(int arg0) {

		return 0;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * GridView Item设置
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		DiaryPublishActivity$GridAdapter$ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.diary_publish_albums_item, parent, false);
			holder = new DiaryPublishActivity$GridAdapter$ViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.albums_image);
			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.albums_item_del);
			convertView.setTag(holder);
		} else {
			holder = (DiaryPublishActivity$GridAdapter$ViewHolder) convertView.getTag();
		}

		// 判断数据
		if (position == Bimp.bmp.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.new_add_pic));
			if (position == 9) {
				holder.image.setVisibility(View.GONE);
			}
			holder.deleteIcon.setVisibility(View.GONE);
		} else {
			holder.image.setImageBitmap(Bimp.bmp.get(position));
			holder.deleteIcon.setVisibility(View.VISIBLE);
		}

		holder.image.setOnClickListener(new DiaryGridDeleteListener(this,
				position));
		return convertView;
	}

	public boolean isShape() {
		return shape;
	}

	public void setShape(boolean shape) {
		this.shape = shape;
	}

	/**
	 * 加载图片
	 */
	public void loading() {

		new Thread(new GridLoadRunnable(this)).start();
	}
	
}
