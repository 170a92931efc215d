/*
 * A popup at the bottom of the screen with three buttons: take a photo, pick one from the gallery,
 * or cancel. The constructor inflates the layout, makes the popup full width and focusable, and
 * gives each button a listener that receives this popup. showPopupWindow toggles: it shows the
 * popup at the bottom of the anchor's window, or dismisses it if it is already showing.
 */
package com.renrotro.mengyue.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.renrotro.mengyue.R;

/**
 * 头像/背景选择：拍照（photoType 作为请求码）、从相册选择（title 作为 action）或取消。
 */
public class ProfilePhotoSelector extends PopupWindow {
	/**
	 * These are package-visible, and the button listeners that receive this popup are in the same
	 * package.
	 */
	Context context;
	int photoType;
	String title;
	
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;
	private View contentView;
	private View anchorView;
	
	public ProfilePhotoSelector(Activity context, View v, int photoType, String title) {
		this.context = context;
		this.anchorView = v;
		this.photoType = photoType;
		this.title = title;
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = layoutInflater.inflate(R.layout.pop_camera_select, null);
		
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(false);
		setFocusable(true);
		
		takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		
		takePhotoButton.setOnClickListener(new ProfileCameraClickListener(this));
		pickPhotoButton.setOnClickListener(new ProfileGalleryClickListener(this));
		cancelButton.setOnClickListener(new ProfileDismissClickListener(this));
		update();
		setBackgroundDrawable(new BitmapDrawable());
	}
	
	public void showPopupWindow() {		
		if (!isShowing()) {
			showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		} else {
			dismiss();
		}
	}
}
