/*
 * Shows a list of image strings as grid cells of the diary_imageview_item layout. Each cell is a
 * NetworkImageView whose URL comes from ImageUtil.getImageUrl with SIZE_SMALL and which loads
 * through the Volley image loader from VolleyTool. Cells have no click handling. The list is kept
 * by reference with no setter, so its contents change only through the caller's list.
 * initImageLoader configures Universal Image Loader like the other adapters, but with the
 * diary_default_image placeholder and a 300 ms delay.
 */
package com.renrotro.mengyue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.ViewHolder;
import com.renrotro.mengyue.volley.VolleyTool;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ImageGridViewAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each entry is passed by position to ImageUtil.getImageUrl. The list must be non-null for
	 * getCount and getView.
	 */
	private List<String> imagesURL;
	private ImageLoader imageLoader; // Universal Image loader instance
	private DisplayImageOptions imageLoaderOptionsDiary;
	private String imageResourceUrl = "";

	public ImageGridViewAdapter(Context context, List<String> imagesURL) {
		this.context = context;
		this.imagesURL = imagesURL;
	}

	private void init() {
		imageLoader = ImageLoader.getInstance();
		initImageLoader();
	}

	private void initImageLoader() {

		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
				.threadPoolSize(20).writeDebugLogs()
				.build();

		// Diary images show diary_default_image while loading, for an empty URI and on failure,
		// and start loading after 300 ms instead of the 1000 ms used for avatars.
		imageLoaderOptionsDiary = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.diary_default_image)
				.showImageForEmptyUri(R.drawable.diary_default_image)
				.showImageOnFail(R.drawable.diary_default_image)
				.resetViewBeforeLoading(false).delayBeforeLoading(300)
				.cacheInMemory(true).considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		imageLoader.init(config);
	}

	@Override
	public int getCount() {
		return imagesURL.size();
	}

	@Override
	public Object getItem(int position) {
		return imagesURL.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// A recycled cell is reused as is; only a null convertView inflates a new one, so the
			// layout is built once per visible cell.
			convertView=LayoutInflater.from(context).inflate(R.layout.diary_imageview_item, null);
		}
		NetworkImageView image = ViewHolder.get(convertView,
				R.id.diary_image_item);
		int imageSize=imagesURL.size();
		Log.v("imageSize :",""+imageSize);
		// When given a new URL, Volley's NetworkImageView drops any request still pending for the
		// recycled cell's old URL, so fast scrolling does not show stale images.
		image.setImageUrl(ImageUtil.getImageUrl(imageResourceUrl, imagesURL.get(position),
				ImageUtil.SIZE_SMALL),
				VolleyTool.getInstance(context).getmImageLoader());

		return convertView;
	}

}
