/*
 * Toggles a photo's selection when its thumbnail is tapped, keeping several shared counters and
 * maps in step. A new pick is accepted only while the paths already in Bimp.paths plus this
 * adapter's selectedCount stay under nine. A selected photo can be deselected in either branch,
 * which also drops its entry from Bimp.bmp and Bimp.paths. Each change updates the icon, the
 * adapter and activity counts, the text callback and NoteConstant's chosen-path maps. Tapping an
 * unselected photo at the limit sends message 0 to the activity's handler instead.
 */
package com.renrotro.mengyue.photo;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.diary.NoteConstant;
import com.renrotro.mengyue.photo.util.Bimp;
import com.renrotro.mengyue.photo.util.PhotoOfMobileBean;

class DiarySelectItemClickListener implements View.OnClickListener {

	final DiarySelectPhotoAdapter adapter;
	final int position;
	final PhotoOfMobileBean photo;
	final DiarySelectViewHolder holder;
	
	DiarySelectItemClickListener(DiarySelectPhotoAdapter adapter, int position, PhotoOfMobileBean photo, DiarySelectViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.photo = photo;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		// The path is read from the shared list by position rather than from photo, so both must
		// refer to the same entry.
		String path = NoteConstant.mPhotoOfMobileList.get(position).path;

		// Example: 3 paths in Bimp.paths and 5 picked here gives 8, under 9, so one more pick is
		// accepted; at 3 + 6 = 9 the second branch runs instead.
		if (Bimp.paths.size() + adapter.selectedCount < 9) {
			photo.isSelected = !photo.isSelected;
			if (photo.isSelected) {
				holder.selectView.setImageResource(R.drawable.icon_data_select);
				adapter.selectedCount++;
				adapter.activity.initialSize++;
				if (adapter.textCallback != null) {
					adapter.textCallback.onListen(adapter.activity.initialSize);
				}
				Log.v("item.isSelected : ", "" + adapter.activity.initialSize);
				// choseMap uses the path as both key and value, while chosePositionMap maps the
				// path back to its grid position.
				NoteConstant.choseMap.put(path, path);
				NoteConstant.chosePositionMap.put(path, position);
				adapter.activity.selectedPositions.add(position);
			} else if (!photo.isSelected) {
				holder.selectView.setImageResource(R.drawable.icon_data_unselect);
				adapter.selectedCount--;
				adapter.activity.initialSize--;

				// The bitmap and path at the same index are removed together so Bimp.bmp and
				// Bimp.paths stay aligned, and Bimp.max drops with each removal.
				for (int i = 0; i < Bimp.paths.size(); i++) {
					if (Bimp.paths.get(i).equals(path)) {
						Bimp.bmp.remove(i);
						Bimp.paths.remove(i);
						Bimp.max--;
					}
				}

				if (adapter.textCallback != null) {
					adapter.textCallback.onListen(adapter.activity.initialSize);
					Log.v("!item.isSelected : ", "" + adapter.activity.initialSize);
				}

				NoteConstant.choseMap.remove(path);
				NoteConstant.chosePositionMap.remove(path);
				// The position is recorded in selectedPositions on deselection as well as on
				// selection.
				adapter.activity.selectedPositions.add(position);
			}
		} else if ((Bimp.paths.size() + adapter.selectedCount) >= 9) {
			// At the limit a selected photo can still be deselected, with the same bookkeeping as
			// the first branch.
			if (photo.isSelected) {
				photo.isSelected = photo.isSelected ? false : true;
				holder.selectView.setImageResource(R.drawable.icon_data_unselect);
				adapter.selectedCount--;
				adapter.activity.initialSize--;
				adapter.textCallback.onListen(adapter.activity.initialSize);
				NoteConstant.choseMap.remove(path);
				NoteConstant.chosePositionMap.remove(path);
				adapter.activity.selectedPositions.add(position);
				for (int i = 0; i < Bimp.paths.size(); i++) {
					if (Bimp.paths.get(i).equals(path)) {
						Bimp.bmp.remove(i);
						Bimp.paths.remove(i);
						Bimp.max--;
					}
				}
			} else {
				Message message = Message.obtain(adapter.activity.handler, 0);
				message.sendToTarget();
			}
		}
	}

}
