/*
 * Full-screen pager of photos. The intent's "photo" list supplies one PhotoFragment per path,
 * PhotoPagerAdapter serves them to the HackyViewPager, and PhotoPageChangeListener follows page
 * changes. initViews keeps a fixed order: the ImageLoader singleton is configured before any
 * fragment is created, the page label starts at 1 of N, and the optional "position" extra picks
 * the first page shown. onDestroy clears the loader's memory cache.
 */
package com.renrotro.mengyue.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.TextView;

import com.renrotro.mengyue.BaseFragmentActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.widget.HackyViewPager;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryActivity extends BaseFragmentActivity {
	
	private HackyViewPager viewPager;

	private List<String> photoPaths;

	List<Fragment> fragments;

	TextView pageIndicator;

	int photoCount;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private DisplayImageOptions displayOptions;

	/**
	 * -1 means no start page; getIntExtra returns it as the default when the extra is absent.
	 */
	private int startPosition = -1;

	private void initViews() {
		viewPager = (HackyViewPager) findViewById(R.id.photo_view_pager);
		pageIndicator = (TextView) findViewById(R.id.photo_gallery_text_view);
		initImageLoader();
		photoPaths = getIntent().getStringArrayListExtra("photo");
		startPosition = getIntent().getIntExtra("position", -1);
		photoCount = photoPaths.size();
		// The extra list must hold at least one path, because get(0) throws on an empty list.
		Log.v("photo : ", photoPaths.get(0));
		// The label is set only for more than one photo: 4 paths give "1/4", while a single path
		// leaves the layout's own text.
		if (photoCount > 1) {
			pageIndicator.setText("1/" + photoCount);
		}
		fragments = new ArrayList<Fragment>();
		for (int i = 0; i < photoCount; i++) {
			// Each path becomes a fragment's key in list order, so fragment i holds path i.
			PhotoFragment photoFragment = new PhotoFragment(photoPaths.get(i));
			fragments.add(photoFragment);
		}
		PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));

		// Without a position extra the pager stays on its first page.
		if (startPosition != -1) {
			viewPager.setCurrentItem(startPosition);
		}
	}

	private void initImageLoader() {
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
		builder.memoryCacheExtraOptions(480, 800);
		builder.diskCacheExtraOptions(480, 800, null);
		builder.denyCacheImageMultipleSizesInMemory();
		// Limits are 2,097,152 bytes of memory cache and 52,428,800 bytes or 100 files on disk.
		// Images are held in memory at up to 480 x 800, and three threads do the loading.
		builder.memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100).threadPoolSize(3);
		builder.writeDebugLogs();

		ImageLoaderConfiguration config = builder.build();
		// Initializes the singleton that the PhotoFragment pages load through, since they call
		// ImageLoader.getInstance.
		imageLoader.init(config);

		// Same option set as PhotoFragment: one black placeholder, a 300 ms delay, no memory
		// caching, power-of-two downsampling and ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.shape_item_photo_default_black).showImageForEmptyUri(R.drawable.shape_item_photo_default_black).showImageOnFail(R.drawable.shape_item_photo_default_black).resetViewBeforeLoading(false)
				.delayBeforeLoading(300).cacheInMemory(false).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).build();

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_view_pager);

		initViews();
	}

	@Override
	protected void onDestroy() {
		imageLoader.clearMemoryCache();
		super.onDestroy();
	}
}
