package com.renrotro.mengyue.diary;

import android.util.Log;
import android.view.View;

import com.renrotro.mengyue.photo.util.Bimp;

class DiaryGridDeleteListener implements View.OnClickListener {
	private final DiaryPublishActivity.GridAdapter adapter;
	private final int position;

	DiaryGridDeleteListener(DiaryPublishActivity.GridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (position == Bimp.bmp.size()) {
			adapter.activity.photoSelector.showPopupWindow();
		} else {
			Log.e("coord", "" + position);
			NoteConstant.choseMap.remove(Bimp.drr.get(position));
			if (NoteConstant.chosePositionMap.containsKey(Bimp.drr.get(position))) {
				NoteConstant.mPhotoOfMobileList
						.get(NoteConstant.chosePositionMap.get(Bimp.drr
								.get(position))).isSelected = false;
			}
			Bimp.bmp.remove(position);
			Bimp.drr.remove(position);
			Bimp.max--;
			adapter.activity.gridAdapter.notifyDataSetChanged();
		}
	}

}
