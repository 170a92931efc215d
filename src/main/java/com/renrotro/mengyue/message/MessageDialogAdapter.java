/*
 * Binds the fragment's conversation list to rows showing an unread marker, avatar, display name,
 * last-message preview and time. Row 0 is reserved for system messages. Each bind attaches fresh
 * avatar and delete listeners that capture the row position, so a recycled view acts on the row it
 * currently shows. Deletion goes through DeleteDialogClickListener and the fragment's handler
 * rather than changing the list here.
 */
package com.renrotro.mengyue.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.message.model.MessageContentTypeBean;
import com.renrotro.mengyue.message.util.MessageUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.widget.CircleImageView;

class MessageDialogAdapter extends BaseAdapter {

  final MessageFragment fragment;

  MessageDialogAdapter(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getCount() {
    return fragment.dialogs.size();
  }

  @Override
  public Object getItem(int position) {
    return fragment.dialogs.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids shift when earlier rows are removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView =
          LayoutInflater.from(fragment.getActivity()).inflate(
              R.layout.im_message_dialog_item, null);
    }

    // avatar
    CircleImageView avatarView = (CircleImageView) convertView.findViewById(R.id.item_avatar);
    TextView statusView = (TextView) convertView.findViewById(R.id.item_status);
    TextView timeView = (TextView) convertView.findViewById(R.id.item_time);
    TextView nickView = (TextView) convertView.findViewById(R.id.item_nick);
    TextView messageView = (TextView) convertView.findViewById(R.id.item_message);
    Button delButton = (Button) convertView.findViewById(R.id.item_del);

    // A read flag of 1 hides the unread marker and any other value shows it. Both branches set
    // visibility, so recycled rows are reset.
    if (fragment.dialogs.get(position).getRead() == 1) {
      statusView.setVisibility(View.GONE);
    } else {
      statusView.setVisibility(View.VISIBLE);
    }

    // Row 0 always shows the system name and app icon; a recycled row's avatar click handler is cleared.
    if (position == 0) {
      nickView.setText(fragment.getString(R.string.sys_message));
      avatarView.setImageResource(R.drawable.ic_mengyue);
      avatarView.setOnClickListener(null);
    } else {
      fragment.imageLoader.displayImage(ImageUtil
          .getImageUrl(fragment.resServer, fragment.dialogs.get(position).getFace(),
              ImageUtil.SIZE_SMALL), avatarView, fragment.imageOptions);

      String nickName = fragment.dialogs.get(position).getNick();
      String remark = fragment.dialogs.get(position).getRemark();
      // The display name prefers a non-empty remark, then the nick, else blank. For example,
      // remark "" with nick "abc" shows "abc".
      if (!(StringUtil.isEmpty(remark))) {
        nickView.setText(remark);
      } else {
        if (!(StringUtil.isEmpty(nickName))) {
          nickView.setText(nickName);
        } else {
          // Setting empty text keeps a recycled row from showing a previous user's name.
          nickView.setText("");
        }
      }
      avatarView.setOnClickListener(new AvatarClickListener(this, position));
    }

    // The stored last message is parsed to learn its type before a preview is chosen.
    MessageContentTypeBean content = MessageUtil.praseMessage(fragment.dialogs.get(position)
        .getLastMessage());
    if (content != null) {
      // Type 0 is text, 1 is image and 2 is location. Other types leave the previous text in a
      // recycled view.
      if (content.getType() == MessageUtil.TYPE_TEXT){
        // Text previews go through parseMessageUrl with false, and only its getMsg() result is
        // shown.
        messageView.setText(MessageUtil.parseMessageUrl(content.getContent(), fragment.getActivity(), false).getMsg());
      } else if (content.getType() == MessageUtil.TYPE_IMAGE) {
        messageView.setText(fragment.getString(R.string.message_type_image));
      } else if (content.getType() == MessageUtil.TYPE_MAP) {
        messageView.setText(fragment.getString(R.string.message_type_location));
      }
    } else {
      // When parsing yields null the preview is cleared.
      messageView.setText("");
    }
    // The time column shows the row's stored time, formatted by DateUtil.
    timeView.setText(DateUtil.formateIMDateTime(fragment.dialogs.get(position).getTime()));

    // A new listener on every bind keeps the delete target in step with view recycling.
    delButton.setOnClickListener(new DeleteDialogClickListener(this, position));

    return convertView;
  }
}
