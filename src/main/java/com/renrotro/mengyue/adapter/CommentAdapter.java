/*
 * Shows a list of diary comments as rows of the diary_comment_item layout, each with the
 * commenter's avatar, nickname, text and formatted time. getView reads the current comments list
 * by position. A tap on the avatar goes to a CommentAvatarClickListener, which reads the adapter's
 * package-visible context and comments fields at that moment. setComments swaps the list that both
 * read from. initImageLoader sets up Universal Image Loader with its own cache limits and
 * placeholder, while row avatars load through the Volley image loader from VolleyTool.
 */
package com.renrotro.mengyue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.diary.model.DiaryCommentBean;
import com.renrotro.mengyue.utils.DateUtil;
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

public class CommentAdapter extends BaseAdapter{
	Context context;
	/**
	 * The list is held by reference, not copied. getCount and getView use it directly, so it must
	 * not be null while the list is shown, and each entry needs a non-null getUser().
	 */
	public List<DiaryCommentBean> comments;

	private ImageLoader imageLoader; // Universal Image loader instance
	private DisplayImageOptions imageLoaderOptions;
	private String imageResourceUrl = "";
	
	public CommentAdapter(Context context,List<DiaryCommentBean> comments){
		this.context=context;
		this.comments=comments;
	}
	
	private void init() {
		// Setting up Universal Image Loader
		imageLoader = ImageLoader.getInstance();
		initImageLoader();
	}

	/**
	 * Caps the memory cache at 2 MiB (2 * 1024 * 1024 bytes), with decoded images up to 480x800,
	 * and the disk cache at 50 MiB or 100 files, using 20 loading threads. The display options
	 * show image_load_face while loading, for an empty URI or on failure, and wait 1000 ms before
	 * loading.
	 */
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

	public List<DiaryCommentBean> getComments() {
		return comments;
	}
	@Override
	public int getCount() {
		
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if(convertView==null){
			// Reuses the recycled row when one is given; otherwise it inflates without a parent,
			// so each row is built once and rebound on later calls.
			convertView=LayoutInflater.from(context).inflate(R.layout.diary_comment_item, null);
		}
		TextView nick = ViewHolder.get(convertView, R.id.comment_nick);//花名
		TextView content = ViewHolder.get(convertView, R.id.user_comment);//内容
		TextView commentTime = ViewHolder.get(convertView, R.id.comment_time);//评论时间
		
		CircleImageView avatar = ViewHolder.get(convertView,
				R.id.diary_person_icon_comment);

		avatar.setImageUrl(ImageUtil.getImageUrl(imageResourceUrl, comments.get(position).getUser().getFace(),
				ImageUtil.SIZE_SMALL),
				VolleyTool.getInstance(context).getmImageLoader());
		
		nick.setText(comments.get(position).getUser().getNick());
		content.setText(comments.get(position).getContent());
		commentTime.setText(DateUtil.formateCommuityDateTime(
							comments.get(position).getTime()));
		// A new listener with this position is set on every bind, replacing the one a recycled row
		// held for its earlier position.
		avatar.setOnClickListener(new CommentAvatarClickListener(this, position));
		return convertView;
	}
	public void setComments(List<DiaryCommentBean> comments) {
		this.comments = comments;
	}

}
