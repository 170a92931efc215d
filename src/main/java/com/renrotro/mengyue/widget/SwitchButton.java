/*
 * A switch drawn in code: a rounded track, green when on and grey when off, with a white knob at
 * the right or left end. A tap flips the state and then tells the listener.
 */
package com.renrotro.mengyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换开与关，并通知 OnChangeListener
 */
public class SwitchButton extends View implements View.OnClickListener {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean switchOn;
	private OnChangeListener listener;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setOnChangeListener(OnChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 只改变显示状态，不通知监听器
	 */
	public void setSwitchOn(boolean on) {
		switchOn = on;
		invalidate();
	}

	@Override
	public void onClick(View v) {
		// The state changes before the listener is called, so onChange receives the new value.
		setSwitchOn(!switchOn);
		if (listener != null) {
			listener.onChange(this, switchOn);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 52 × 30 dp, which is 104 × 60 px at density 2; resolveSize keeps this unless
		// the parent's spec fixes the size or caps it lower.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		rect.set(0, 0, getWidth(), h);
		paint.setColor(switchOn ? Color.rgb(76, 175, 80) : Color.rgb(189, 189, 189));
		// A corner radius of half the height gives round ends. The knob is 3 px smaller than that
		// half-height, so a rim of track shows: at height 60 its radius is 27.
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		float cx = switchOn ? getWidth() - h / 2 : h / 2;
		canvas.drawCircle(cx, h / 2, h / 2 - 3, paint);
	}

	public interface OnChangeListener {
		void onChange(SwitchButton sb, boolean state);
	}
}
