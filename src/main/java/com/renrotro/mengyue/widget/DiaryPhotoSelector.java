/*
 * Shows a popup at the bottom of the window with take-photo, pick-photo and cancel buttons. The
 * constructor inflates the layout, sizes the window to full width and content height, gives each
 * button a listener that receives this popup, and sets a background. showPopupWindow then toggles
 * it: it shows the popup when hidden and dismisses it when shown.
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

public class DiaryPhotoSelector extends PopupWindow {
	Context context;
	String label;
	
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;
	private View contentView;
	private View anchorView;
	
	public DiaryPhotoSelector(Activity context,View v, String label) {
		this.context = context;
		this.anchorView = v;
		this.label = label;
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
		
		initButtonListeners();
		update();
		// An empty bitmap drawable still counts as a background, which a focusable PopupWindow
		// needs on older Android versions to close on the back key.
		setBackgroundDrawable(new BitmapDrawable());
	}
	
	private void initButtonListeners() {
		takePhotoButton.setOnClickListener(new DiaryCameraClickListener(this));
		pickPhotoButton.setOnClickListener(new DiaryGalleryClickListener(this));
		cancelButton.setOnClickListener(new DiaryDismissClickListener(this));
	}
	
	/**
	 * Calling this while the popup is showing closes it instead of showing it again.
	 */
	public void showPopupWindow() {		
		if (!isShowing()) {
			showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		} else {
			dismiss();
		}
	}
}
