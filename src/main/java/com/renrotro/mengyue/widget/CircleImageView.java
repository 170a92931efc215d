/*
 * Shows an image clipped to the largest circle centred in the view, whether it comes from Volley's
 * setImageUrl or is set directly on the view. The urlSet flag joins the two paths: once
 * setImageUrl has been called, layout passes reach NetworkImageView as usual, and until then they
 * are skipped.
 */
package com.renrotro.mengyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

/**
 * 圆形头像：按控件大小裁成圆形显示，可用 volley 的 setImageUrl 加载
 */
public class CircleImageView extends NetworkImageView {

	private final Path clipPath = new Path();
	private boolean urlSet;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageUrl(String url, ImageLoader imageLoader) {
		urlSet = true;
		super.setImageUrl(url, imageLoader);
	}

	/**
	 * 没有用 setImageUrl 时（图片由其他加载器设置），布局时不要清掉已有图片
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (urlSet) {
			super.onLayout(changed, left, top, right, bottom);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The circle is rebuilt on each draw so a size change applies, and the canvas is saved and
		// restored so the clip ends with this view. For example, a 100×60 view gets a circle
		// centred at (50, 30) with radius 30.
		clipPath.reset();
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
