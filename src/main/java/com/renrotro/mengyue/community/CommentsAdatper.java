/*
 * Feeds a diary's reply list to a nested list view, capped at the first LIMITED_NUM replies until
 * setDisplayAll lifts the cap. getCount returns the capped count instead of the list size, so rows
 * past the cap are never requested. getView fills each row with the replier's nick, a full-width
 * colon and the reply text.
 */
package com.renrotro.mengyue.community;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.diary.model.DiaryCommentBean;
import com.renrotro.mengyue.utils.ViewHolder;

import java.util.List;

class CommentsAdatper extends BaseAdapter{

	final CommunityChildFragment fragment;
	private List<DiaryCommentBean> comments;
	/**
	 * Rows reported to the list, set to min(list size, LIMITED_NUM) at construction. For example,
	 * 5 replies give 3 and 2 replies give 2.
	 */
	private int displayNum;
	static final int LIMITED_NUM = 3;
	
	public CommentsAdatper(CommunityChildFragment fragment, List<DiaryCommentBean> list) {
	this.fragment = fragment;
		comments = list;
		if(list.size() < LIMITED_NUM){
			displayNum = list.size();
		} else {
			displayNum = LIMITED_NUM;
		}
	}

	@Override
	public int getCount() {
		return displayNum;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered, and both texts are reset on
		// every bind.
		if (convertView == null) {
			convertView =  LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listview_item_community_comments, null);
		}
		TextView tvNick = ViewHolder.get(convertView, R.id.tv_nick);
		TextView tvComment = ViewHolder.get(convertView, R.id.tv_comment);
		tvNick.setText(comments.get(position).getUser().getNick() + "："); 
		tvComment.setText(comments.get(position).getContent());
		return convertView;
	}
	
	public void setDisplayAll(){
		// Reads the size at call time, so replies added to the shared list later only appear after
		// another call. The caller still has to notify the list for the new count to take effect.
		displayNum =  comments.size();
	}
}
