/*
 * Builds each row of the diary list from the activity's diaries list. A row shows a day and month
 * header only when its diary falls on a different date from the row above. It shows up to four
 * small thumbnails, arranged according to the image count, then the diary text and an image count
 * label. Thumbnails load through the shared Volley image loader using the activity's imageType.
 */
package com.renrotro.mengyue.diary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.diary.model.DiaryBean;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.ViewHolder;
import com.renrotro.mengyue.volley.VolleyTool;

import java.util.List;

class DiaryListAdapter extends BaseAdapter {
	private final DiaryListActivity activity;
	DiaryListAdapter(DiaryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.diaries.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.diaries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation happens only when no recycled view is given. Every field below is set on each
		// call so a recycled row keeps none of an earlier diary's date, images or count.
		if (convertView == null) {
			convertView = LayoutInflater.from(
					activity).inflate(R.layout.item_diary_list,
					null);
		}
		TextView dayText = ViewHolder.get(convertView, R.id.diary_day);
		TextView monthText = ViewHolder.get(convertView, R.id.diary_month);
		LinearLayout imagesLayout = ViewHolder.get(convertView,
				R.id.diary_images_layout);
		LinearLayout firstImageRow = ViewHolder.get(convertView,
				R.id.diary_images_fitst_row);
		NetworkImageView image1 = ViewHolder.get(convertView,
				R.id.diary_image1);
		NetworkImageView image2 = ViewHolder.get(convertView,
				R.id.diary_image2);
		NetworkImageView image3 = ViewHolder.get(convertView,
				R.id.diary_image3);
		NetworkImageView image4 = ViewHolder.get(convertView,
				R.id.diary_image4);
		TextView contentText = ViewHolder.get(convertView, R.id.diary_listitem_content);
		TextView imageCount = ViewHolder.get(convertView, R.id.diary_listitem_diary_image_count);

		// The first row has no row above it, so it always shows its date. Later rows compare their
		// time with the previous row's, both multiplied by 1000, so getTime is read as seconds.
		if (position == 0) {
			dayText.setText(DateUtil.getDiaryDay(activity.diaries.get(position).getTime()));
			monthText.setText(DateUtil.getDiaryMonth(activity.diaries.get(position).getTime()));
		} else {
			// Show the date only on the first diary of each day
			if (DateUtil.isSameDate(
					Long.valueOf(activity.diaries.get(position).getTime()) * 1000,
					Long.valueOf(activity.diaries.get(position - 1).getTime()) * 1000)) {
				// Same date as the previous row, so the header text is blanked rather than the
				// views hidden.
				dayText.setText("");
				monthText.setText("");
			} else {
				dayText.setText(DateUtil.getDiaryDay(activity.diaries.get(position).getTime()));
				monthText.setText(DateUtil.getDiaryMonth(activity.diaries.get(position).getTime()));
			}
		}

		// The image names come from the diary's resource field, and their count chooses the layout
		// below.
		List<String> resourceList = ImageUtil.getDiaryImages(activity.diaries.get(position).getResource());

		int count = resourceList.size();

		// With no images the whole image block is gone, and the count label further down is hidden
		// as well.
		if (count == 0) {
			imagesLayout.setVisibility(View.GONE);
		} else {
			imagesLayout.setVisibility(View.VISIBLE);

			// One or two images show only image1, with the first row hidden. A second image is
			// never drawn but still counted, so 2 images give one thumbnail and a label of 2.
			if (count == 1 || count == 2) {
				image2.setVisibility(View.GONE);
				image3.setVisibility(View.GONE);
				image4.setVisibility(View.GONE);
				image1.setVisibility(View.VISIBLE);
				firstImageRow.setVisibility(View.GONE);
				image1.setImageUrl(ImageUtil.getImageUrl(
						activity.imageType, resourceList.get(0), ImageUtil.SIZE_SMALL), VolleyTool
						.getInstance(activity).getmImageLoader());

			} else {
				// With three images, image2 is hidden and resources 0, 1 and 2 go to image1,
				// image3 and image4.
				if (count == 3) {
					image2.setVisibility(View.GONE);
					image1.setVisibility(View.VISIBLE);
					image3.setVisibility(View.VISIBLE);
					image4.setVisibility(View.VISIBLE);
					firstImageRow.setVisibility(View.VISIBLE);
					image1.setImageUrl(
							ImageUtil.getImageUrl(activity.imageType, resourceList.get(0),	ImageUtil.SIZE_SMALL),
							VolleyTool.getInstance(activity).getmImageLoader());
					image3.setImageUrl(
							ImageUtil.getImageUrl(activity.imageType, resourceList.get(1), ImageUtil.SIZE_SMALL),
							VolleyTool.getInstance(activity).getmImageLoader());
					image4.setImageUrl(
							ImageUtil.getImageUrl(activity.imageType, resourceList.get(2), ImageUtil.SIZE_SMALL),
							VolleyTool.getInstance(activity).getmImageLoader());

				} else {
					// Four or more images fill image1 to image4 with the first four resources in
					// order. Extra images appear only in the count, so 6 images show four
					// thumbnails and a label of 6.
					image1.setVisibility(View.VISIBLE);
					image2.setVisibility(View.VISIBLE);
					image3.setVisibility(View.VISIBLE);
					image4.setVisibility(View.VISIBLE);
					firstImageRow.setVisibility(View.VISIBLE);
					image1.setImageUrl(
							ImageUtil.getImageUrl(activity.imageType, resourceList.get(0), ImageUtil.SIZE_SMALL),
							VolleyTool.getInstance(activity).getmImageLoader());
					image2.setImageUrl(
							ImageUtil.getImageUrl(activity.imageType, resourceList.get(1), ImageUtil.SIZE_SMALL),
							VolleyTool.getInstance(activity).getmImageLoader());
					image3.setImageUrl(
							ImageUtil.getImageUrl(activity.imageType, resourceList.get(2), ImageUtil.SIZE_SMALL),
							VolleyTool.getInstance(activity).getmImageLoader());
					image4.setImageUrl(
							ImageUtil.getImageUrl(activity.imageType, resourceList.get(3), ImageUtil.SIZE_SMALL),
							VolleyTool.getInstance(activity).getmImageLoader());

				}
			}
		}

		contentText.setText(activity.diaries.get(position).getContent());
		if (count == 0) {
			imageCount.setVisibility(View.GONE);
		}else {
			// The count goes inside fixed text, so 5 images give 共5张.
			imageCount.setText("共"+count+"张");
			imageCount.setVisibility(View.VISIBLE);
		}
		
		
		return convertView;

	}

}
