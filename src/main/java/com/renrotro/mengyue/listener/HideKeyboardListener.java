/*
 * Touch listener that hides the soft keyboard for one fixed view on every touch, whichever view
 * reports the touch.
 */
package com.renrotro.mengyue.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.renrotro.mengyue.utils.DeviceUtil;

public class HideKeyboardListener implements View.OnTouchListener{

	private Context context;
	private View view;
	
	public HideKeyboardListener(Context context,View view) {
		this.context = context;
		this.view = view;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		DeviceUtil.hideKeyboard(context, this.view);
		// Returning false leaves the touch unconsumed, so the touched view still scrolls or clicks
		// as usual.
		return false;
	}

}
