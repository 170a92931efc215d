/*
 * Fragment that shows one photo, looked up by key, in a zoomable PhotoView. The key travels in the
 * fragment arguments so it survives recreation. onCreateView reads the key, inflates the layout
 * and builds the display options. onViewCreated then builds the big-size url and starts the load
 * through the ImageLoader singleton, with PhotoLoadingListener receiving the load callbacks. Taps
 * on the background or the photo go to close listeners, and onDestroy releases the held bitmap and
 * the loader's memory cache.
 */
package com.renrotro.mengyue.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ImageUtil;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import uk.co.senab.photoview.PhotoView;

public class PhotoFragment extends Fragment {
	
	protected DisplayImageOptions imageOptionsDefaultPicBlack;

	PhotoView photoView;

	ProgressBar progressBar;

	private String imageKey;

	Bitmap bitmap;
	
	private ImageLoader imageLoader;

	/**
	 * Used when the system rebuilds the screen; the key comes back with the saved arguments.
	 */
	public PhotoFragment() {
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * The key is kept in the arguments and used to build the big-size image url once the view
	 * exists.
	 */
	public PhotoFragment(String key) {
		// Chains to the no-arg constructor so imageLoader is set on both construction paths.
		this();
		Bundle arguments = new Bundle();
		arguments.putString("key", key);
		setArguments(arguments);
	}

	private void initImageLoader() {
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getActivity());
		builder.memoryCacheExtraOptions(480, 800);
		builder.diskCacheExtraOptions(480, 800, null);
		builder.denyCacheImageMultipleSizesInMemory();
		// Sizes are in bytes: 2 * 1024 * 1024 = 2,097,152 for memory and 50 * 1024 * 1024 =
		// 52,428,800 for disk, capped at 100 disk files and 20 threads.
		builder.memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100).threadPoolSize(20);
		builder.writeDebugLogs();
		// 配置只构建，不用于初始化 ImageLoader
		builder.build();

		// Uses the same black placeholder for loading, an empty url and failure. Loading waits 300
		// ms, nothing is cached in memory, images are downsampled by powers of two and decoded in
		// full ARGB_8888 colour.
		imageOptionsDefaultPicBlack = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.shape_item_photo_default_black).showImageForEmptyUri(R.drawable.shape_item_photo_default_black).showImageOnFail(R.drawable.shape_item_photo_default_black).resetViewBeforeLoading(false)
				.delayBeforeLoading(300).cacheInMemory(false).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read from the arguments rather than a constructor field, so a fragment rebuilt through
		// the no-arg constructor still gets its key.
		imageKey = getArguments().getString("key");
		View rootView = inflater.inflate(R.layout.fragment_photo, null);
		photoView = (PhotoView) rootView.findViewById(R.id.img);
		progressBar = (ProgressBar) rootView.findViewById(R.id.loading);
		// Must run before onViewCreated, which passes imageOptionsDefaultPicBlack to displayImage.
		initImageLoader();
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (bitmap != null) {
			bitmap.recycle();
		}
		// Clears the singleton's memory cache, which is shared with everything else that loads
		// through ImageLoader.
		imageLoader.clearMemoryCache();
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.setOnClickListener(new PhotoFragmentCloseListener(this));

		photoView.setOnPhotoTapListener(new PhotoTapFinishListener(this));

		String url = ImageUtil.getImageUrl("imageserver", imageKey, ImageUtil.SIZE_BIG);

		imageLoader.displayImage(url, photoView, imageOptionsDefaultPicBlack, new PhotoLoadingListener(this));

		super.onViewCreated(view, savedInstanceState);
	}
}
