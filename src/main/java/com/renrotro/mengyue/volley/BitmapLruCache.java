/*
 * LRU cache whose sizes are counted in bytes, so maxSize is a byte budget.
 */
package com.renrotro.mengyue.volley;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * BitmapCache 的存储，按位图字节数计算大小
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	final BitmapCache bitmapCache;

	BitmapLruCache(BitmapCache bitmapCache, int maxSize) {
		super(maxSize);
		this.bitmapCache = bitmapCache;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// A 100x100 ARGB_8888 bitmap has 400-byte rows, so it counts as 40,000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
