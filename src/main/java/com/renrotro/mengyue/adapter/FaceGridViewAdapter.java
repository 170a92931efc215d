/*
 * Shows a list of users as grid cells of the face_gridview_item layout, each an avatar loaded
 * through the Volley image loader from VolleyTool. Each cell gets a FaceAvatarClickListener, which
 * reads this adapter's package-visible context and user fields on tap to open that user's profile.
 * setUser replaces the list that both getView and the listeners read. initImageLoader configures
 * Universal Image Loader with the same cache limits as the comment adapter and the image_load_face
 * placeholder.
 */
package com.renrotro.mengyue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.ViewHolder;
import com.renrotro.mengyue.volley.VolleyTool;
import com.renrotro.mengyue.widget.CircleImageView;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class FaceGridViewAdapter extends BaseAdapter {
	Context context;
	/**
	 * The list is held by reference, and getCount and getView read it directly, so it must be
	 * non-null. getFace and getId are read from each entry by position.
	 */
	List<UserBean> user;
	
	private ImageLoader imageLoader; // Universal Image loader instance
	private DisplayImageOptions imageLoaderOptions;
	private String imageResourceUrl = "";
	
	public FaceGridViewAdapter(Context context,List<UserBean> user){
		this.context=context;
		this.user=user;
	}
	private void init() {
		// Setting up Universal Image Loader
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
				.memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100).threadPoolSize(20).writeDebugLogs()
				.build();

		// Shows image_load_face while loading, for an empty URI and on failure, and waits 1000 ms
		// before loading. Memory caching is on, and images are subsampled by powers of two.
		imageLoaderOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_face)
				.showImageForEmptyUri(R.drawable.image_load_face)
				.showImageOnFail(R.drawable.image_load_face)
				.resetViewBeforeLoading(false).delayBeforeLoading(1000)
				.cacheInMemory(true).considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		imageLoader.init(config);
	}
	@Override
	public int getCount() {
		return user.size();
	}

	@Override
	public Object getItem(int item) {
		return user.get(item);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position itself, so ids name slots, not users, and they change when the list
		// order changes.
		return position;
	}

	public List<UserBean> getUser() {
		return user;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.face_gridview_item, null);
			}
			CircleImageView avatar = ViewHolder.get(convertView,
					R.id.diary_person_icon);
			int facesSize=user.size();
			// Logs the full list size at verbose level on every cell bind; for example, twenty
			// binds of a 5-user grid log 5 twenty times.
			Log.v("faceSize :"," "+facesSize);
			avatar.setImageUrl(ImageUtil.getImageUrl(imageResourceUrl, user.get(position).getFace(),
					ImageUtil.SIZE_SMALL),
					VolleyTool.getInstance(context).getmImageLoader());
			
			
			avatar.setOnClickListener(new FaceAvatarClickListener(this, position));
			return convertView;
	}
	public void setUser(List<UserBean> user) {
		this.user = user;
	}

}
