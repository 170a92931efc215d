/*
 * Adapter that renders the detail activity's comments list, one row per comment. It reads
 * activity.comments directly on every call, so each change to that list must be followed by
 * notifyDataSetChanged. A row shows the author's avatar, sex icon, display name, formatted time
 * and content. Tapping the avatar opens the author's profile through CommentUserClickListener.
 */
package com.renrotro.mengyue.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.profile.ProfileUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ViewHolder;
import com.renrotro.mengyue.volley.VolleyTool;
import com.renrotro.mengyue.widget.CircleImageView;

class TaskCommentAdapter extends BaseAdapter {

    final TaskDetailActivity activity;

    TaskCommentAdapter(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes whenever comments are inserted or removed
        // ahead of it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation; everything below is rebound on each call.
            convertView = LayoutInflater.from(activity).inflate(R.layout.task_comment_item, null);
        }

        CircleImageView faceImage = ViewHolder.get(convertView, R.id.image_face);
        ImageView sexImage = ViewHolder.get(convertView, R.id.image_sex);
        TextView nickText = ViewHolder.get(convertView, R.id.text_nick);
        TextView timeText = ViewHolder.get(convertView, R.id.text_time);
        TextView contentText = ViewHolder.get(convertView, R.id.text_content);

        // show user's data
        faceImage.setImageUrl(ImageUtil.getImageUrl(activity.resSvr, activity.comments.get
                (position).getUser().getFace(), ImageUtil.SIZE_SMALL), VolleyTool
                .getInstance(activity).getmImageLoader());
        // A fresh listener is set on every bind, so a recycled avatar always targets its current
        // position.
        faceImage.setOnClickListener(new CommentUserClickListener(this, position));

        sexImage.setImageResource(ProfileUtil.getSexImage(activity.comments.get(position)
                .getUser().getSex()));
        // A friend with a non-empty remark is shown by that remark; everyone else by nickname. For
        // example, is_friend 1 with an empty remark still falls back to the nick.
        if(activity.comments.get(position).getUser().getIs_friend() == 1 && !StringUtil.isEmpty
                (activity.comments.get(position).getUser().getRemark())) {
            nickText.setText(activity.comments.get(position).getUser().getRemark());
        } else {
            nickText.setText(activity.comments.get(position).getUser().getNick());
        }

        timeText.setText(DateUtil.formateCommuityDateTime(activity.comments.get(position).getTime
                ()));
        contentText.setText(activity.comments.get(position).getContent());

        return convertView;
    }

}
