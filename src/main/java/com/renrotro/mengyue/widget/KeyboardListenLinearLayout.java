/*
 * Reports soft-keyboard show and hide to one registered listener by watching this layout's height
 * change. onSizeChanged compares the new and old heights and fires the callback before passing the
 * event on to LinearLayout. It does nothing while no listener is set.
 */
package com.renrotro.mengyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renrotro.mengyue.utils.DeviceUtil;

public class KeyboardListenLinearLayout extends LinearLayout {

	/**
	 * 键盘初始状态
	 */
	public static final byte KEYBOARD_STATE_INIT = -1;
	/**
	 * 键盘显示状态
	 */
	public static final byte KEYBOARD_STATE_SHOW = -3;
	/**
	 * 键盘隐藏状态
	 */
	public static final byte KEYBOARD_STATE_HIDE = -2;

	private boolean mHasInit;
	private boolean mHasKeyboard;
	private int mHeight;
	
	private int mCurHeight;

	private KeyboardListenLinearLayout.IOnKeyboardStateChangedListener onKeyboardStateChangedListener;



	public KeyboardListenLinearLayout(Context context) {
		super(context);
		mHasInit = false;
		mHasKeyboard = false;
	}

	public KeyboardListenLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHasInit = false;
		mHasKeyboard = false;
	}

	public KeyboardListenLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mHasInit = false;
		mHasKeyboard = false;
	}

	public int getCurHeight() {
		return mCurHeight;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A drop in height means the keyboard appeared, unless the old height equals the value
		// DeviceUtil.getScreenHeight returns; a rise means it went away. Example: old 1800, new
		// 1000 and a screen height of 1920 gives SHOW; then 1000 back to 1800 gives HIDE. Equal
		// heights, as in a width-only change, give no callback.
		if (onKeyboardStateChangedListener != null) {
			if (h < oldh && oldh != DeviceUtil.getScreenHeight(getContext())) {
				onKeyboardStateChangedListener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
			}
			if (h > oldh) {
				onKeyboardStateChangedListener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
			}
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setOnKeyboardStateChangedListener(
			KeyboardListenLinearLayout.IOnKeyboardStateChangedListener onKeyboardStateChangedListener) {
		this.onKeyboardStateChangedListener = onKeyboardStateChangedListener;
	}

	public abstract interface IOnKeyboardStateChangedListener
	{
	  public abstract void onKeyboardStateChanged(int state);
	}
}
