/*
 * Binds the activity's shared tasks list to list rows. Each getView call looks up the child views,
 * fills in the publisher, distance, deadline, counts and status, then switches the layout by task
 * type. Types 1 and 2 show the dish and target block with the reward. Type 3 shows a title, the
 * target audience and the charge mode. It finishes by labelling and styling the two row buttons
 * through TaskUtil, then attaching fresh click listeners that keep the row position and read the
 * activity's list only when tapped. Count and items come straight from activity.tasks, so the rows
 * follow changes to that list only after notifyDataSetChanged.
 */
package com.renrotro.mengyue.task;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.lbs.BaiduMapUtil;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.profile.ProfileUtil;
import com.renrotro.mengyue.task.model.TaskBean;
import com.renrotro.mengyue.task.utils.TaskUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ViewHolder;
import com.renrotro.mengyue.widget.CircleImageView;

class TaskListAdapter extends BaseAdapter{
	
	final TaskListActivity activity;
	
	TaskListAdapter(TaskListActivity context){
		activity = context;
	}
	
	@Override
	public int getCount() {
		return activity.tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids move whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// Inflated with a null root, so the parent ignores the row root's layout attributes;
			// recycled views skip inflation and are fully rebound below.
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_task, null);
		}
		
		// Every child is looked up again on each bind, recycled rows included, so any field that a
		// branch below does not set keeps whatever the previous row left there.
		ImageView typeIconView = ViewHolder.get(convertView, R.id.iv_order_icon);
		Button action = ViewHolder.get(convertView, R.id.btn_task_left);
		Button enroll = ViewHolder.get(convertView, R.id.btn_task_right);
		CircleImageView headImageView = ViewHolder.get(convertView, R.id.civ_head_portrait);
		ImageView sexImageView = ViewHolder.get(convertView, R.id.iv_sex);
		TextView levelTextView = ViewHolder.get(convertView, R.id.tv_level);
		TextView nickText = ViewHolder.get(convertView, R.id.tv_publisher_name);
		TextView distTextView = ViewHolder.get(convertView, R.id.tv_distance);
		TextView locNameTextView = ViewHolder.get(convertView, R.id.tv_loc_name);
		TextView targetLocView = ViewHolder.get(convertView, R.id.tv_target_loc);
		LinearLayout leftLayout = ViewHolder.get(convertView, R.id.layout_task_left);
		TextView foodNameTextView = ViewHolder.get(convertView, R.id.tv_food_name);
		TextView dishNameTextView = ViewHolder.get(convertView, R.id.tv_dish_name);
		TextView deadLineTextView = ViewHolder.get(convertView, R.id.tv_deadline);
		TextView targetView = ViewHolder.get(convertView, R.id.tv_target);
		TextView descriptionTextView = ViewHolder.get(convertView, R.id.tv_description);
		TextView statusView = ViewHolder.get(convertView, R.id.tv_task_description);
		TextView typeView = ViewHolder.get(convertView, R.id.tv_task_type);
		TextView lineView = ViewHolder.get(convertView, R.id.v_line);
		TextView glanceView = ViewHolder.get(convertView, R.id.tv_glance_num);
		TextView enrollView = ViewHolder.get(convertView, R.id.tv_enroll_num);
		TextView replyView = ViewHolder.get(convertView, R.id.tv_reply_num);
		TextView statusTextView = ViewHolder.get(convertView, R.id.tv_status);
		TextView sumView = ViewHolder.get(convertView, R.id.tv_sum);
		TextView titleView = ViewHolder.get(convertView, R.id.tv_title);
		TextView objView = ViewHolder.get(convertView, R.id.tv_obj);
		LinearLayout dishLayout = ViewHolder.get(convertView, R.id.layout_comm_kind);
		LinearLayout titleLayout = ViewHolder.get(convertView, R.id.layout_title_kind);
		
		if(activity.action.equals("mypublish")) {
			leftLayout.setVisibility(View.GONE);
		}
		// This is the level text for a task with no user; when a user is present, the block below
		// replaces it with that user's score.
		levelTextView.setText(activity.getString(R.string.profile_level) + 8);
		// Avatar, sex, level and name are filled only when the task carries a user, and only then
		// does an avatar tap open that user's profile.
		if(activity.tasks.get(position).getUser() != null) {
			activity.imageLoader.displayImage(ImageUtil.getImageUrl(activity.resServer, activity.tasks.get(position).getUser().getFace(), ImageUtil.SIZE_SMALL), headImageView, activity.imageOptionsDefaultFace);
			
			headImageView.setOnClickListener(new TaskAvatarClickListener(this, position));
			sexImageView.setImageResource(ProfileUtil.getSexImage(activity.tasks.get(position).getUser().getSex()));
			levelTextView.setText(activity.getString(R.string.profile_level) +activity.tasks.get(position).getUser().getScore());
			// A friend's non-empty remark takes the place of the nickname: is_friend 1 with remark
			// set shows the remark, while is_friend 0, or an empty remark, shows the nick.
			if(activity.tasks.get(position).getUser().getIs_friend()==1&&!StringUtil.isEmpty(activity.tasks.get(position).getUser().getRemark()))
				nickText.setText(activity.tasks.get(position).getUser().getRemark());
			else
			nickText.setText(activity.tasks.get(position).getUser().getNick());
		}
		// Only acceptors see the distance, which is computed from the publisher's location and the
		// location stored in shared preferences, along with the publisher's location name.
		if(!activity.publishMode && activity.tasks.get(position).getUser() != null) {
			LocationBean loBean = SharedPreferencesUtil.getLocationBean(activity);
			distTextView.setText(BaiduMapUtil.countDistance(activity.tasks.get(position).getUser().getLoc(), loBean.getLatitude(), loBean.getLongtitude()));
			locNameTextView.setText(activity.tasks.get(position).getUser().getLoc_name());
		}
		deadLineTextView.setText(activity.getString(R.string.order_publish_task_deadline) + DateUtil.formateDateTime(activity.tasks.get(position).getTime()));
		targetView.setText(activity.getString(R.string.target_loc) + activity.tasks.get(position).getRecv_address());
		descriptionTextView.setText(activity.tasks.get(position).getDescription());
		glanceView.setText(activity.tasks.get(position).getGlance_num()+activity.getString(R.string.task_attention_hint));
		enrollView.setText(activity.tasks.get(position).getEnroll_num()+activity.getString(R.string.task_enroll_hint));
		replyView.setText(activity.tasks.get(position).getReply_num()+"");
		// TaskUtil maps the task's overall status to the status label shown in the row.
		statusTextView.setText(TaskUtil.getStatusNameId(activity.tasks.get(position).getStatus()));
		
		// Types 1 and 2 set the status view to 38sp with the reward text, and type 3 sets it to
		// 25sp with the charge mode; for any other type, these views keep whatever they showed
		// before.
		int type = activity.tasks.get(position).getType();
		if(type == 1) {
			typeIconView.setImageResource(R.drawable.task_order_icon);
			typeView.setText(activity.getString(R.string.dish_order));
			dishLayout.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.GONE);
			dishNameTextView.setVisibility(View.GONE);
			targetView.setVisibility(View.GONE);
			sumView.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			// Only type 1 shows the sum line, built from the total-price label and the task's num.
			sumView.setText(activity.getString(R.string.total_price_red_white)+activity.tasks.get(position).getNum());
			targetLocView.setText(activity.getString(R.string.target_shop)+ activity.tasks.get(position).getTarget_address());
			dishNameTextView.setText(activity.getString(R.string.food_name)+ activity.tasks.get(position).getDish_name());
			foodNameTextView.setText(activity.tasks.get(position).getTarget_name());
			statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP,38);
			statusView.setText(activity.tasks.get(position).getReward());
		} else if(type == 2) {
			typeIconView.setImageResource(R.drawable.task_help_icon);
			typeView.setText(activity.getString(R.string.dish_order));
			dishLayout.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.GONE);
			dishNameTextView.setVisibility(View.VISIBLE);
			targetView.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			sumView.setVisibility(View.GONE);
			targetLocView.setText(activity.getString(R.string.target_shop)+ activity.tasks.get(position).getTarget_address());
			dishNameTextView.setText(activity.getString(R.string.food_name)+ activity.tasks.get(position).getDish_name());
			foodNameTextView.setText(activity.tasks.get(position).getTarget_name());
			statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP,38);
			statusView.setText(activity.tasks.get(position).getReward());
		} else if(type == 3) {
			typeIconView.setImageResource(R.drawable.task_play_icon);
			typeView.setText(activity.getString(R.string.play_task));
			dishLayout.setVisibility(View.GONE);
			titleLayout.setVisibility(View.VISIBLE);
			sumView.setVisibility(View.GONE);
			dishNameTextView.setVisibility(View.GONE);
			targetView.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.GONE);
			titleView.setText(activity.tasks.get(position).getTitle());
			// Audience text: obj_type 1 with with_buddy 1 gives the play_one and
			// play_better_have_friend texts, obj_type 1 alone gives play_one, 0 gives play_more,
			// and any other value gives dish_anyone.
			if(activity.tasks.get(position).getObj_type() == 1&&activity.tasks.get(position).getWith_buddy()==1) {
				objView.setText(activity.getString(R.string.target_people)+activity.getString(R.string.play_one)+","+activity.getString(R.string.play_better_have_friend));
			} else if(activity.tasks.get(position).getObj_type() == 1) {
				objView.setText(activity.getString(R.string.target_people)+activity.getString(R.string.play_one));
			} else if(activity.tasks.get(position).getObj_type() == 0){
				objView.setText(activity.getString(R.string.target_people)+activity.getString(R.string.play_more));
			}else {
				objView.setText(activity.getString(R.string.target_people)+activity.getString(R.string.dish_anyone));
			}
			targetView.setText(activity.getString(R.string.target_address)+activity.tasks.get(position).getTarget_address());
			statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
			// charge_type 0 selects the detail_activity_aa text, and any other value selects
			// detail_activity_treat.
			if(activity.tasks.get(position).getCharge_type() == 0) {
				statusView.setText(activity.getString(R.string.detail_activity_aa));
			} else {
				statusView.setText(activity.getString(R.string.detail_activity_treat));
			}
		}
		
		// In both modes the action type is the viewer's my_status. The mode decides only the right
		// button's label and which TaskUtil helper styles the left button.
		final TaskBean subject = activity.tasks.get(position);
		final int action_type;
		if(activity.publishMode) {
			enroll.setText(subject.getEnroll_num() + activity.getString(R.string.task_enroll_hint));
			action_type = subject.getMy_status();
			TaskUtil.setPublisherLeftButtons(action_type, action, activity);
		} else {
			enroll.setText(activity.getString(R.string.task_publish_hint));
			action_type = subject.getMy_status();
			TaskUtil.setAcceptorLeftButtons(action_type, subject.getType(), action, activity);
		}
		
		// This runs after the role-specific helper and on the same button, so any property it sets
		// overrides what that helper set.
		TaskUtil.judgeLastTaskStatue(activity.publishMode, subject.getStatus(), action_type, action, activity);
		
		// New listeners replace the recycled view's old ones on every bind, so a tap acts on this
		// row's position and on the status captured here.
		action.setOnClickListener(new TaskActionClickListener(this, action_type, position));
		enroll.setOnClickListener(new TaskRightClickListener(this, position));
		return convertView;
	}
}
