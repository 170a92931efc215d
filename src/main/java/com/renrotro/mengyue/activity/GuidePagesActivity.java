/*
 * Shows an intro of four images that the user swipes through in a ViewPager, with a row of
 * indicator dots, one per page. Only the last page reveals its start button, which goes to
 * GuideStartClickListener. Page changes go to GuidePageChangeListener, which is given this
 * activity; indicatorLayout is package-visible for that reason of access.
 */
package com.renrotro.mengyue.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrotro.mengyue.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  引导页
 */
public class GuidePagesActivity extends Activity{

	private ViewPager pager;
	private List<View> pageViews;

	/**
	 * Package-visible; it holds one dot per page, and the first dot starts selected.
	 */
	LinearLayout indicatorLayout;

	private void initViews() {
		pager = (ViewPager)findViewById(R.id.pager);
		indicatorLayout = (LinearLayout)findViewById(R.id.indicator_layout);

		LayoutInflater inflater = LayoutInflater.from(this);

		pageViews = new ArrayList<View>();

		// Page order follows this array. Adding an image adds both a page and a dot, and the start
		// button always lands on the last entry.
		int[] ids = new int[]{R.drawable.guide_01,R.drawable.guide_02,
				R.drawable.guide_03,R.drawable.guide_04};

		View layout = null;

		for (int i = 0; i < ids.length; i++) {					
			layout = inflater.inflate(R.layout.guide_item, null);

			ImageView picture = (ImageView)layout.findViewById(R.id.guide_picture);
			picture.setImageResource(ids[i]);

			// Only the final index shows the start button; on the other pages it stays in its
			// layout default state.
			if (i == ids.length - 1) {
				View start = layout.findViewById(R.id.guide_start_btn);
				start.setVisibility(View.VISIBLE);
				start.setOnClickListener(new GuideStartClickListener(this));
			}
			pageViews.add(layout);
		}

		View itemView = null;
		// Dots are counted from pageViews.size(), so they stay in step with the pages. Only index
		// 0 starts selected, matching the first page shown.
		for (int i = 0; i < pageViews.size(); i++) {
			itemView = inflater.inflate(R.layout.show_item, null);
			if (i == 0) {
				itemView.setSelected(true);
			}
			indicatorLayout.addView(itemView);
		}

		GuidePagerAdapter adapter = new GuidePagerAdapter(this, pageViews);
		pager.setAdapter(adapter);

		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_pages);

		initViews();

	}
}
