/*
 * Binds each diary in the fragment's communityDiaries list to a feed row: author avatar, sex icon,
 * name, score, location, distance, text, photo grid, counters and a nested reply list. The adapter
 * reads the fragment's fields directly and calls back into it for login, like requests, the
 * comment input board and the report popup. The expends list holds one flag per diary and records
 * which rows have had every reply revealed, so that choice survives view recycling. The fragment
 * rebuilds the flags with initExpends after each data merge.
 */
package com.renrotro.mengyue.community;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.community.model.CommunityDiaryBean;
import com.renrotro.mengyue.lbs.BaiduMapUtil;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.photo.PhotoGalleryActivity;
import com.renrotro.mengyue.profile.ProfileUtil;
import com.renrotro.mengyue.profile.UserProfileActivity;
import com.renrotro.mengyue.runnable.DiaryLikeRunnable;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ViewHolder;
import com.renrotro.mengyue.widget.CircleImageView;
import com.renrotro.mengyue.widget.MyGridView;
import com.renrotro.mengyue.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

class CommunityAdapter extends BaseAdapter{

	final CommunityChildFragment fragment;
	/**
	 * Parallel to communityDiaries by index. It must be rebuilt through initExpends whenever the
	 * diary list changes, because getView reads expends.get(position) for any row with more
	 * replies than the cap.
	 */
	List<Boolean> expends ;

	/**
	 * Row index whose inline report label is shown. -1 matches no position, so every row hides it.
	 */
	public int reportPosition = -1;
		
	CommunityAdapter(CommunityChildFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * Gives each current diary a false flag, so every row starts collapsed. The fragment calls
	 * this right before notifyDataSetChanged.
	 */
	final void initExpends(){
		expends = new ArrayList<Boolean>();
		int size = fragment.communityDiaries.size();
		for(int i = 0; i < size; i++){
			expends.add(false);
		}
	}
	
	@Override
	public int getCount() {
		return fragment.communityDiaries.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.communityDiaries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every listener and value below is set again on each bind, because a recycled row still
		// carries the previous diary's listeners, visibility and text.
		if (convertView == null) {
			convertView =  LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listview_item_community_diary_list, null);
		}

		CircleImageView civAvatar = ViewHolder.get(convertView, R.id.civ_avatar);	
		ImageView ivSex = ViewHolder.get(convertView, R.id.iv_sex);
		TextView tvNick = ViewHolder.get(convertView, R.id.tv_nick);
		TextView tvScore = ViewHolder.get(convertView, R.id.tv_score);
		TextView tvLocationName= ViewHolder.get(convertView, R.id.tv_location_name);
		TextView tvDistance = ViewHolder.get(convertView, R.id.tv_distance);
		TextView tvContent = ViewHolder.get(convertView, R.id.tv_content);
		LinearLayout layoutComment = ViewHolder.get(convertView, R.id.layout_comment);
		TextView tvReplies = ViewHolder.get(convertView, R.id.tv_replies);
		LinearLayout layoutLike = ViewHolder.get(convertView, R.id.layout_like);
		TextView tvApprovals = ViewHolder.get(convertView, R.id.tv_approvals);
		TextView tvTime = ViewHolder.get(convertView, R.id.tv_time);
		final LinearLayout layoutMoreComment = ViewHolder.get(convertView, R.id.layout_more_comments);
		TextView tvMoreComment = ViewHolder.get(convertView, R.id.tv_more_comments);		
		MyGridView gvDairyPhoto = ViewHolder.get(convertView, R.id.gv_photo);
		MyListView lvEcomments = ViewHolder.get(convertView, R.id.lv_ecomments);
		LinearLayout layoutComments = ViewHolder.get(convertView, R.id.layout_comments);
		final TextView tvReport = ViewHolder.get(convertView, R.id.tv_report);
		
		tvReport.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				
			}
		});
		// The else branch matters for recycled rows that previously showed the label.
		if(reportPosition == position){
			tvReport.setVisibility(View.VISIBLE);
		} else
			tvReport.setVisibility(View.GONE);
		
		layoutComment.setOnClickListener(new View.OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				// Commenting and liking both need a signed-in user. Without one, the login screen
				// opens instead.
				if(fragment.currentUser == null){
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
					fragment.startActivity(intent);
					
				} else {
					// Marks this row as the fragment's current diary, then asks the host to show
					// the input board for this diary, passing the feed type and position.
					fragment.currentDiary = position;
					fragment.imboardChangeListener.showImboar(true, fragment.type, fragment.communityDiaries.get(position), position);
				}
				
			}
		});
		
		layoutLike.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(fragment.currentUser == null){
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
					fragment.startActivity(intent);
					
				} else {
					// Queued on the fragment's single-thread executor, so the request waits behind
					// any feed fetch in progress. The handler's REQUEST_LIKE case reads the row
					// from msg.arg1 and passes it to showResultLike.
					fragment.future = (Future<Object>) fragment.executor.submit(new DiaryLikeRunnable(fragment.getActivity(), fragment.handler, fragment.REQUEST_LIKE, fragment.currentUser.getId(), fragment.currentUser.getToken(), fragment.communityDiaries.get(position).getInfor().getId(), position));
				}
				
			}
		});
		
		civAvatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(fragment.getActivity(), UserProfileActivity.class);
				intent.putExtra("user_id",fragment.communityDiaries.get(position).getUser().getId());
				fragment.startActivity(intent);
			}
		});
		fragment.imageLoader.displayImage(ImageUtil.getImageUrl(fragment.imageResourceUrl, fragment.communityDiaries.get(position).getUser().getFace(), ImageUtil.SIZE_SMALL), civAvatar, fragment.imageLoaderOptions);
		ivSex.setImageResource(ProfileUtil.getSexImage(fragment.communityDiaries.get(position).getUser().getSex()));
		String remark = fragment.communityDiaries.get(position).getUser().getRemark();
		// A non-empty remark takes precedence over the nick.
		tvNick.setText(StringUtil.isEmpty(remark) ? fragment.communityDiaries.get(position).getUser().getNick() : remark);
		tvScore.setText(fragment.getString(R.string.layout_score) + fragment.communityDiaries.get(position).getUser().getScore());
		tvLocationName.setText(fragment.communityDiaries.get(position).getUser().getLoc_name());
		LocationBean locationBean = SharedPreferencesUtil.getLocationBean(fragment.getActivity());
		// Distance is recomputed on every bind, from the location saved in shared preferences to
		// the author's stored loc.
		tvDistance.setText(BaiduMapUtil.countDistance(fragment.communityDiaries.get(position).getUser().getLoc(), locationBean.getLatitude(), locationBean.getLongtitude()));
		tvContent.setText(fragment.communityDiaries.get(position).getInfor().getContent());
		// Returning true consumes the long press, so only the report popup reacts.
		tvContent.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				fragment.showReportLayout(position);
				return true;
			}
		});
		tvReplies.setText(String.valueOf(fragment.communityDiaries.get(position).getInfor().getReplies()));
		tvApprovals.setText(String.valueOf(fragment.communityDiaries.get(position).getInfor().getApprovals()));
		String time = fragment.communityDiaries.get(position).getInfor().getTime();
		
		tvTime.setText(DateUtil.formateCommuityDateTime(time));
		
		// The replies counter from the diary info, not the size of the attached reply list,
		// decides whether the comments block shows and how many replies count as "more".
		int replies = fragment.communityDiaries.get(position).getInfor().getReplies();
		
		if(replies == 0){
			layoutComments.setVisibility(View.GONE);
		}else {
			layoutComments.setVisibility(View.VISIBLE);
		}
	
		final List<String> diaryImages = ImageUtil.getDiaryImages(fragment.communityDiaries.get(position).getInfor().getResource());
		// The grid gets an adapter only when the resource yields at least one image. Otherwise the
		// adapter is cleared so a recycled row drops the previous diary's photos.
		if(diaryImages != null && diaryImages.size() != 0){
			
			ImagesAdapter imagesAdapter = new ImagesAdapter(fragment,diaryImages);
			gvDairyPhoto.setAdapter(imagesAdapter);
			gvDairyPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int photoPosition, long id) {
					Intent intent = new Intent(fragment.getActivity(),PhotoGalleryActivity.class);
					// The gallery receives the whole image list plus the tapped index, so it can
					// open on that photo.
					intent.putStringArrayListExtra("photo",(ArrayList<String>) diaryImages);
					intent.putExtra("position", photoPosition);
					fragment.startActivity(intent);
				}
			});
			
			gvDairyPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int photoPosition, long id) {
					
					fragment.showReportLayout(position);
					return true;
				}			
				
			});
			
			gvDairyPhoto.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Any touch on the grid asks the host to hide the input board. Returning false
					// leaves the touch to the grid, so taps and long presses still work.
					fragment.imboardChangeListener.showImboar(false, fragment.type, null, -1);
					return false;
				}
			});
					
		} else {
			gvDairyPhoto.setAdapter(null);
		}
		
		// A fresh reply adapter is built on every bind, so each row starts capped until the
		// expends check below widens it.
		final CommentsAdatper commentsAdapter = new CommentsAdatper(fragment, fragment.communityDiaries.get(position).getReplies());
		lvEcomments.setAdapter(commentsAdapter);
		
		//更多评论
		if(replies > CommentsAdatper.LIMITED_NUM ){
			// Example: 5 replies on a collapsed row show three replies plus the more-comments
			// label ending in "(2)". Once the row's flag is true, all replies show and the label
			// is hidden.
			if(expends.get(position)){
				commentsAdapter.setDisplayAll();
				commentsAdapter.notifyDataSetChanged();
				layoutMoreComment.setVisibility(View.GONE);
			} else {
				String moreString = fragment.getString(R.string.layout_more_comments);
				moreString  += ("(" + (replies - CommentsAdatper.LIMITED_NUM) + ")");
				tvMoreComment.setText(moreString);
				layoutMoreComment.setVisibility(View.VISIBLE);			
			}
			
		} else {
			layoutMoreComment.setVisibility(View.GONE);
		}
		
		layoutMoreComment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Storing the flag keeps the row expanded when it is rebound or recycled. The
				// nested adapter is then widened at once without rebinding the whole feed.
				expends.set(position, true);
				commentsAdapter.setDisplayAll();
				commentsAdapter.notifyDataSetChanged();
				layoutMoreComment.setVisibility(View.GONE);
				
			}
		});

		return convertView;
	}


}
