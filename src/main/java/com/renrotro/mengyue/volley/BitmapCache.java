/*
 * Backs Volley's ImageLoader with an in-memory LRU map from image URL to Bitmap, passing every
 * lookup and store straight through to it.
 */
package com.renrotro.mengyue.volley;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class BitmapCache implements ImageCache {
	private LruCache<String, Bitmap> cache;

	public BitmapCache() {
		cache = new BitmapLruCache(this, 1024 * 1024 * 10);
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

}
