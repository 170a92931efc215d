/*
 * Gallery screen whose onCreate sets its layout and runs view injection. It also prepares a hint
 * string, a BitmapCache and a MaxPhotoToastHandler.
 */
package com.renrotro.mengyue.photo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.photo.util.BitmapCache;

import java.util.ArrayList;

/*
 * 手机中 所有照片
 */
public class MobliePhoteGalleryActivity extends Activity {

	/**
	 * Filled from the activity_photo_max string in onCreate.
	 */
	private String hintText;

	private ArrayList<View> views = null;

	private BitmapCache bitmapCache;

	private Context context;

	Handler handler = new MaxPhotoToastHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		ViewUtils.inject(this);

		context = this;
		hintText = getResources().getString(R.string.activity_photo_max);

		bitmapCache = new BitmapCache();

	}
}
