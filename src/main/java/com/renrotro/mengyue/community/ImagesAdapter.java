/*
 * Supplies the cells of a diary's photo grid from a list of image names. Each name is turned into
 * a small-size URL under the fragment's imageResourceUrl and loaded into a NetworkImageView
 * through the shared Volley image loader. The cell count and items come straight from the list
 * passed to the constructor.
 */
package com.renrotro.mengyue.community;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.ViewHolder;
import com.renrotro.mengyue.volley.VolleyTool;

import java.util.List;

class ImagesAdapter extends BaseAdapter{

	final CommunityChildFragment fragment;
	private List<String> imagesURL;
	
	public ImagesAdapter(CommunityChildFragment fragment,List<String> imagesURL){
		this.fragment = fragment;
		this.imagesURL = imagesURL;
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
		if(convertView == null){
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.gridview_item_diary_image, null);
		}
		NetworkImageView ivDairyPhoto = ViewHolder.get(convertView, R.id.iv_photo);
	
		// The URL is set on every bind, so a recycled cell switches to this position's image
		// instead of keeping the old one.
		ivDairyPhoto.setImageUrl(ImageUtil.getImageUrl(fragment.imageResourceUrl, imagesURL.get(position), ImageUtil.SIZE_SMALL),VolleyTool.getInstance(fragment.getActivity()).getmImageLoader());		
		return convertView;
	}

	
}
