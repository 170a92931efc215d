/*
 * Backs the friend list, turning each item of the list it is given into either a one-letter
 * section header row or a friend row with a name, an avatar and a delete button. The list is held
 * by reference, so the owning activity fills or clears it and then notifies the adapter, while
 * getCount and getView read it directly. Clicks on the delete button and the avatar go to listener
 * objects that receive this adapter and the row position.
 */
package com.renrotro.mengyue.profile;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.user.FriendListBean;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.volley.VolleyTool;
import com.renrotro.mengyue.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {
	Context context;
	List<FriendListBean> list;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions imageLoaderOptions;
	private DisplayImageOptions imageLoaderOptionsFace;
	/**
	 * Base passed to ImageUtil.getImageUrl together with each friend's face value to build the
	 * avatar URL.
	 */
	private String imageResourceUrl = "a";
	Handler handler;
	/**
	 * Holds the views of the row built most recently; every getView call replaces it.
	 */
	private FriendItemHolder viewHolder;

	public ListViewAdapter(Context context, List<FriendListBean> list,
			Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int location) {
		return list.get(location);
	}

	@Override
	public long getItemId(int location) {
		// The id is the position itself, so an id stays valid only until the list changes.
		return location;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View viewToUse;
		// getFace is read on friend rows below, and all these reads go to the shared list at this
		// position.
		String getname = list.get(position).getDispName();

		viewHolder = new FriendItemHolder(this);
		// Single-letter entries without a pinyin name are section headers
		if (getname.length() == 1 && list.get(position).getPingyiName() == null) {
			// Header rows are inflated without a parent and get no tag, unlike friend rows.
			viewToUse = LayoutInflater.from(context).inflate(
					R.layout.friend_list_item_index, null);
			viewHolder.subtitleView = (TextView) viewToUse
					.findViewById(R.id.friend_list_index);
			viewHolder.subtitleView.setText(list.get(position).getDispName());
		} else {
			viewToUse = LayoutInflater.from(context).inflate(
					R.layout.friend_list_item, parent, false);
			viewHolder = new FriendItemHolder(this);
			viewHolder.nameView = (TextView) viewToUse
					.findViewById(R.id.friend_list_item_title);
			viewHolder.actionButton = (Button) viewToUse
					.findViewById(R.id.button_delete_friend);
			viewHolder.avatarView = (CircleImageView) viewToUse
					.findViewById(R.id.friend_list_item_face);
			viewHolder.nameView.setText(list.get(position).getDispName());

			// The listener keeps the position, so the click acts on whatever item sits at that
			// index when it fires.
			viewHolder.actionButton.setOnClickListener(new FriendDeleteClickListener(this,
					position));

			// getFace must not be null here; an empty face leaves the avatar view as the layout
			// sets it.
			if(!list.get(position).getFace().equals("")){
				viewHolder.avatarView.setImageUrl(ImageUtil.getImageUrl(imageResourceUrl, list.get(position).getFace(),
						ImageUtil.SIZE_SMALL), VolleyTool.getInstance(context)
						.getmImageLoader());
			}
			
			viewHolder.avatarView.setOnClickListener(new FriendItemClickListener(this,
					position));

			viewToUse.setTag(viewHolder);
		}
		return viewToUse;
	}

	/**
	 * Section headers (one-letter display names without a pinyin name) take no clicks; friend rows,
	 * even with a one-character name, do.
	 */
	@Override
	public boolean isEnabled(int position) {
		return !(list.get(position).getDispName().length() == 1 && list.get(position).getPingyiName() == null) ? super
				.isEnabled(position) : false;
	}
}
