/*
 * Binds the chat messages in the activity's records list to list rows. Each row layout holds both
 * an incoming and an outgoing block. getView shows the block that matches the message type, parses
 * the body with MessageUtil into text, image or location content, and shows only the matching
 * child view. Avatars, the server base, the current user and the coordinate pair all come from
 * fields on the MessageActivity. Clicks are handled by small listener classes that reach back
 * through this adapter to start activities. A time header appears on the first row, and on a later
 * row when the gap from the previous message calls for it.
 */
package com.renrotro.mengyue.message;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.message.model.MessageContentTypeBean;
import com.renrotro.mengyue.message.model.MessageContentUrlBean;
import com.renrotro.mengyue.message.util.FaceUtil;
import com.renrotro.mengyue.message.util.MessageUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ViewHolder;
import com.renrotro.mengyue.volley.VolleyTool;
import com.renrotro.mengyue.widget.CircleImageView;

class MessageAdapter extends BaseAdapter {

    /**
     * Holds all the state the rows use: records, resServer, the current user, image loaders and
     * the coordinate pair used while binding locations. Each listener also reaches the activity
     * through this field.
     */
    final MessageActivity activity;
    public boolean enabled = false;

    MessageAdapter(MessageActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Count and items read the activity's list directly, so the adapter keeps no copy, and the
        // list view sees changes only after the adapter is notified.
        return activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position, not the message itself, so it changes when rows are
        // inserted above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a fresh row is inflated; a recycled row is reused as it is, so each branch below
        // sets the visibility of every block it touches.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(
                    R.layout.activity_message_item, null);
        }
        // Both blocks are looked up from the row on every bind, whatever the message needs.
        TextView txtTime = ViewHolder.get(convertView, R.id.item_txt_time);

        RelativeLayout layOther = ViewHolder.get(convertView, R.id.item_lay_other);
        CircleImageView imgOtherAvtar = ViewHolder.get(convertView, R.id.item_img_other_avtar);
        TextView layOtherText = ViewHolder.get(convertView, R.id.item_lay_other_text);
        ImageView layOtherImage = ViewHolder.get(convertView, R.id.item_lay_other_image);

        RelativeLayout layOtherLocation = ViewHolder.get(convertView, R.id.item_lay_other_location);
        NetworkImageView aroundMapImgView = ViewHolder.get(convertView, R.id.item_img_other_address);
        TextView localNameView = ViewHolder.get(convertView, R.id.item_txt_other_location);
        TextView locationAddressView = ViewHolder.get(convertView, R.id.item_txt_other_location_address);

        RelativeLayout layOwn = ViewHolder.get(convertView, R.id.item_lay_own);
        CircleImageView imgOwnAvtar = ViewHolder.get(convertView, R.id.item_img_own_avtar);
        TextView layOwnText = ViewHolder.get(convertView, R.id.item_lay_own_text);
        ImageView layOwnImage = ViewHolder.get(convertView, R.id.item_lay_own_image);

        RelativeLayout layOwnLocation = ViewHolder.get(convertView, R.id.item_lay_own_location);
        NetworkImageView imgOwnLocation = ViewHolder.get(convertView, R.id.item_img_own_address);
        TextView txtOwnLocalName = ViewHolder.get(convertView, R.id.item_txt_own_location);
        TextView txtOwnLocationAddress = ViewHolder.get(convertView, R.id.item_txt_own_location_address);

        // Outgoing messages use the own block; every other type falls to the incoming block.
        if (activity.records.get(position).getMessageType() == IMUtil.MSG_TYPE_OUT) {
            layOther.setVisibility(View.GONE);
            layOwn.setVisibility(View.VISIBLE);

            // The own avatar is the current user's face path, resolved against resServer at small
            // size and loaded through Volley's shared image loader.
            imgOwnAvtar.setImageUrl(
                    ImageUtil.getImageUrl(
                            activity.resServer, activity.currentUser.getFace(), ImageUtil.SIZE_SMALL), VolleyTool
                            .getInstance(this.activity).getmImageLoader());

            // The body is parsed on every bind. The result's type picks text, image or location,
            // and its content holds the text, the image path or the location string.
            MessageContentTypeBean type =
                    MessageUtil.praseMessage(activity.records.get(position).getMessageBody());
            if (type.getType() == MessageUtil.TYPE_TEXT) {
                // text
                layOwnText.setText(type.getContent());
                layOwnText.setVisibility(View.VISIBLE);
                layOwnImage.setVisibility(View.GONE);
                layOwnLocation.setVisibility(View.GONE);
            } else if (type.getType() == MessageUtil.TYPE_IMAGE) {
                // image
                layOwnText.setVisibility(View.GONE);
                layOwnImage.setVisibility(View.VISIBLE);
                layOwnLocation.setVisibility(View.GONE);
                // A non-null name means the content matches a bundled face image, which is loaded
                // from assets; null means a server image at small size.
                String fileName = FaceUtil.getDouImageName(activity, type.getContent());
                if (fileName == null) {
                    activity.imageLoader.displayImage(ImageUtil.getImageUrl(
                                                              activity.resServer, type.getContent(), ImageUtil.SIZE_SMALL),
                            layOwnImage);
                    Log.v("file path : ", ImageUtil.getImageUrl(activity.resServer,
                            type.getContent(), ImageUtil.SIZE_SMALL));
                } else {
                    activity.imageLoader.displayImage(
                            "assets://" + FaceUtil.getFacePath(fileName), layOwnImage);
                    Log.v("file path1 : ", "assets://" + FaceUtil.getFacePath(fileName));
                }
                // The face name is passed on so that only server images open the gallery when
                // clicked.
                layOwnImage.setOnClickListener(new ImageClickListener(this, fileName, type));
            } else if (type.getType() == MessageUtil.TYPE_MAP) {
                // location
                layOwnText.setVisibility(View.GONE);
                layOwnLocation.setVisibility(View.VISIBLE);
                layOwnImage.setVisibility(View.GONE);
                Log.v("content : ", type.getContent());
                if (!StringUtil.isEmpty(type.getContent())) {
                    // The pipe is escaped because split takes a regex. The fields are longitude,
                    // latitude, name, address and map image path. For example,
                    // "116.4|39.9|Park|North Gate|m.png" gives longtitude 116.4 and latitude 39.9.
                    // Content with fewer than five fields, or with non-numeric coordinates, makes
                    // this block throw.
                    String[] locationStrings = type.getContent().split("\\|");
                    String locationName = locationStrings[2];
                    String locationAdd = locationStrings[3];
                    String mapImagePath = locationStrings[4];
                    // The coordinates pass through the activity to the LocationClickListener made
                    // below, which keeps this row's pair.
                    activity.longtitude = Double.parseDouble(locationStrings[0]);
                    activity.latitude = Double.parseDouble(locationStrings[1]);
                    txtOwnLocalName.setText(locationName);
                    txtOwnLocationAddress.setText(locationAdd);
                    // The map snapshot loads at the big size, unlike avatars and chat images.
                    imgOwnLocation.setImageUrl(ImageUtil.getImageUrl(activity.resServer, mapImagePath, ImageUtil.SIZE_BIG)
                            , VolleyTool
                                    .getInstance(this.activity).getmImageLoader());
                }

                // The listener is made after the coordinates are written, so it copies this row's
                // pair; it reads the name and address from the text views at click time.
                imgOwnLocation.setOnClickListener(
                        new LocationClickListener(this, txtOwnLocalName, txtOwnLocationAddress));
            }

        } else {
            layOther.setVisibility(View.VISIBLE);
            layOwn.setVisibility(View.GONE);

            // System conversations show a fixed drawable avatar instead of a remote face, and no
            // profile listener is attached.
            if (activity.systemMessage) {
                imgOtherAvtar.setImageResource(R.drawable.mengyue_avtar);
            } else {

                imgOtherAvtar.setImageUrl(
                        ImageUtil.getImageUrl(
                                activity.resServer, activity.faceUrl, ImageUtil.SIZE_SMALL), VolleyTool
                                .getInstance(this.activity).getmImageLoader());
                // The profile click is attached only when the other user's id is known.
                if (activity.userId != null) {
                    imgOtherAvtar.setOnClickListener(new OtherAvatarClickListener(this));
                }
            }

            MessageContentTypeBean type =
                    MessageUtil.praseMessage(activity.records.get(position).getMessageBody());
            if (type.getType() == MessageUtil.TYPE_TEXT) {
                // text
                if (activity.systemMessage) {
                    // For system messages the text is parsed into display text plus an optional
                    // intent, and the click listener starts that intent only if one was built.
                    final MessageContentUrlBean messageContent = MessageUtil.parseMessageUrl(type.getContent(), activity, true);
                    layOtherText.setText(messageContent.getMsg());
                    layOtherText.setOnClickListener(new UrlClickListener(this, messageContent));
                } else {
                    layOtherText.setText(type.getContent());
                }

                layOtherText.setVisibility(View.VISIBLE);
                layOtherImage.setVisibility(View.GONE);
                layOtherLocation.setVisibility(View.GONE);
            } else if (type.getType() == MessageUtil.TYPE_IMAGE) {
                // image
                layOtherText.setVisibility(View.GONE);
                layOtherImage.setVisibility(View.VISIBLE);
                layOtherLocation.setVisibility(View.GONE);
                String fileName = FaceUtil.getDouImageName(activity, type.getContent());
                if (fileName == null) {

                    // Incoming server images pass the activity's default-picture options, which
                    // the outgoing branch does not.
                    activity.imageLoader.displayImage(
                            ImageUtil.getImageUrl(activity.resServer, type.getContent(), ImageUtil.SIZE_SMALL),
                            layOtherImage,
                            activity.imageOptionsDefaultPic
                           );

                } else {
                    activity.imageLoader.displayImage(
                            "assets://" + FaceUtil.getFacePath(fileName),
                            layOtherImage
                           );
                }
                layOtherImage.setOnClickListener(new ImageClickListener(this, fileName, type));
            } else if (type.getType() == MessageUtil.TYPE_MAP) {
                // location
                layOtherText.setVisibility(View.GONE);
                layOtherLocation.setVisibility(View.VISIBLE);
                layOtherImage.setVisibility(View.GONE);
                Log.v("contentRe : ", type.getContent());
                if (!StringUtil.isEmpty(type.getContent())) {
                    // The same five-field layout as for sent locations.
                    String[] locationStrings = type.getContent().split("\\|");
                    String locationName = locationStrings[2];
                    String locationAdd = locationStrings[3];
                    String mapImagePath = locationStrings[4];
                    activity.longtitude = Double.parseDouble(locationStrings[0]);
                    activity.latitude = Double.parseDouble(locationStrings[1]);
                    localNameView.setText(locationName);
                    locationAddressView.setText(locationAdd);
                    aroundMapImgView.setImageUrl(ImageUtil.getImageUrl(activity.resServer, mapImagePath, ImageUtil.SIZE_BIG)
                            , VolleyTool
                                    .getInstance(this.activity).getmImageLoader());
                }

                // As in the outgoing branch, the coordinates are written before this listener
                // copies them.
                aroundMapImgView.setOnClickListener(
                        new LocationClickListener(this, localNameView, locationAddressView));
            }
        }

        // The first row always shows its time. A later row shows it only when
        // DateUtil.isOverIMMessageTime holds for the previous and current message times, which
        // relies on records being in display order.
        if (position != 0) {
            if (DateUtil.isOverIMMessageTime(
                    activity.records.get(position - 1).getMessageTime(),
                    activity.records.get(position).getMessageTime())) {
                txtTime.setText(DateUtil.formateIMDateTime(
                        activity.records.get(position).getMessageTime()));
                txtTime.setVisibility(View.VISIBLE);
            } else {
                txtTime.setVisibility(View.GONE);
            }
        } else {
            txtTime.setText(DateUtil.formateIMDateTime(
                    activity.records.get(position).getMessageTime()));
            txtTime.setVisibility(View.VISIBLE);
        }
        return convertView;

    }

}
