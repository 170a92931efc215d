/*
 * Holds one friend row's name, avatar, subtitle and action button views, together with the adapter
 * that row belongs to.
 */
package com.renrotro.mengyue.profile;

import android.widget.Button;
import android.widget.TextView;

import com.renrotro.mengyue.widget.CircleImageView;

class FriendItemHolder {
    TextView nameView;
    CircleImageView avatarView;
    TextView subtitleView;
    Button actionButton;
    final ListViewAdapter adapter;

    FriendItemHolder(ListViewAdapter adapter) {
        this.adapter = adapter;
    }
}
