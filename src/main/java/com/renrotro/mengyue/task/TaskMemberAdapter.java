/*
 * Adapter for the member management screen, one row per applicant in activity.users. Each bind
 * loads the avatar, sex icon, score and nickname, and chooses the assign button's look and
 * behaviour from the task state. The avatar opens the profile and the talk button opens a chat. An
 * enabled assign button starts assignment through MemberAssignClickListener.
 */
package com.renrotro.mengyue.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.profile.ProfileUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.ViewHolder;
import com.renrotro.mengyue.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

class TaskMemberAdapter extends BaseAdapter {

    final TaskMemberMgrActivity activity;

    /**
     * Read by position only once a partner id exists; a true entry shows that row as assigned. At
     * that point it must hold an entry for every index in users, or get(position) throws.
     */
    public List<Boolean> checkedStates = new ArrayList<Boolean>();

    public TaskMemberAdapter(TaskMemberMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.users.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation; every child view is rebound below on each call.
            convertView = LayoutInflater.from(activity).inflate(R.layout.task_member_item, null);
        }

        Button btnAssign = ViewHolder.get(convertView, R.id.btn_task_member_assign);
        Button btnTalk = ViewHolder.get(convertView, R.id.btn_task_member_talk);
        CircleImageView imageFace = ViewHolder.get(convertView, R.id.item_task_member_image_face);
        ImageView sexImage = ViewHolder.get(convertView, R.id.item_task_member_image_sex);
        TextView textScore = ViewHolder.get(convertView, R.id.item_task_member_text_score);
        TextView textNick = ViewHolder.get(convertView, R.id.item_task_member_text_nick);
        TextView textDistance = ViewHolder.get(convertView, R.id.item_task_member_text_distance);
        TextView textPlace = ViewHolder.get(convertView, R.id.item_task_member_text_place);

        // The small-size URL is built from resServer and the user's face value, and
        // imageOptionsDefaultFace is applied to the load.
        activity.imageLoader.displayImage(ImageUtil.getImageUrl(activity.resServer, activity.users
                .get(position).getUser().getFace(), ImageUtil.SIZE_SMALL), imageFace,
                activity.imageOptionsDefaultFace);

        imageFace.setOnClickListener(new MemberProfileClickListener(this, position));
        sexImage.setImageResource(ProfileUtil.getSexImage(activity.users.get(position).getUser()
                .getSex()));
        // The score is appended after the loc_value string, for example that text followed by 87.
        textScore.setText(activity.getString(R.string.loc_value) + activity.users.get(position).getUser().getScore());
        textNick.setText(activity.users.get(position).getUser().getNick());
        // the assign button is only clickable while the task is open and no partner was chosen yet
        if (activity.isFinishedStatus) {
            btnAssign.setBackgroundResource(R.drawable.btn_unclickble_nofontcolor_normal);
            btnAssign.setText(activity.getString(R.string.btn_task_member_unactived));
        } else if (activity.applyListResponse != null &&
                activity.applyListResponse.getPartner_id() != null) {

            if (checkedStates.get(position)) {
                btnAssign.setBackgroundResource(R.drawable.btn_green_nofontcolor_normal);
                btnAssign.setText(activity.getString(R.string.btn_task_member_assigned));
            } else {
                btnAssign.setBackgroundResource(R.drawable.btn_unclickble_nofontcolor_normal);
                btnAssign.setText(activity.getString(R.string.btn_task_member_unactived));
            }
        } else {
            btnAssign.setBackgroundResource(R.drawable.btn_orange_nofontcolor_normal);
            btnAssign.setText(activity.getString(R.string.btn_task_member_assign));
            // Only this branch sets an assign listener; the other branches leave whatever listener
            // the recycled button already carries.
            btnAssign.setOnClickListener(new MemberAssignClickListener(this, position));
        }
        // Talk is wired on every row, whatever the task state.
        btnTalk.setOnClickListener(new MemberTalkClickListener(this, position));

        return convertView;
    }
}
