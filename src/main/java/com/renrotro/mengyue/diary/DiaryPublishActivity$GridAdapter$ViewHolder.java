package com.renrotro.mengyue.diary;

import android.widget.ImageView;

public class DiaryPublishActivity$GridAdapter$ViewHolder {
	public ImageView image;
	public ImageView deleteIcon;
	final DiaryPublishActivity$GridAdapter adapter;
	
	public DiaryPublishActivity$GridAdapter$ViewHolder(DiaryPublishActivity$GridAdapter adapter) {
		this.adapter = adapter;
	}
}
