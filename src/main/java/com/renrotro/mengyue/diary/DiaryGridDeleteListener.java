/*
 * Click handler for one cell of the publish screen's photo grid, fixed to that cell's position.
 */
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
		// A position equal to the bitmap count is the extra cell after the last photo, so it opens
		// the photo picker instead of deleting. With 3 photos, cell 3 opens the picker.
		if (position == Bimp.bmp.size()) {
			adapter.activity.photoSelector.showPopupWindow();
		} else {
			Log.e("coord", "" + position);
			NoteConstant.choseMap.remove(Bimp.paths.get(position));
			// The path at this position is still needed to clear the matching phone photo's
			// isSelected flag, so these lookups run before the removals below.
			if (NoteConstant.chosePositionMap.containsKey(Bimp.paths.get(position))) {
				NoteConstant.mPhotoOfMobileList
						.get(NoteConstant.chosePositionMap.get(Bimp.paths
								.get(position))).isSelected = false;
			}
			Bimp.bmp.remove(position);
			Bimp.paths.remove(position);
			Bimp.max--;
			adapter.activity.gridAdapter.notifyDataSetChanged();
		}
	}

}
