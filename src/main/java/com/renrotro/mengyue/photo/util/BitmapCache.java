/*
 * Gets a grid thumbnail for a photo. It tries the cache keyed by source path, then the system
 * thumbnail file, then the source scaled down to at most 256 px, and hands the result to the
 * callback.
 */
package com.renrotro.mengyue.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 相册网格的缩略图：有系统缩略图用缩略图，否则把原图缩小，解码后的图片按路径缓存
 */
public class BitmapCache {

	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	public void displayBmp(ImageView imageView, String thumbPath, String sourcePath, ImageCallback callback) {
		Bitmap bitmap = null;
		// The garbage collector can clear soft references, so a hit can still be null and the
		// image is reloaded.
		SoftReference<Bitmap> reference = imageCache.get(sourcePath);
		if (reference != null) {
			bitmap = reference.get();
		}
		if (bitmap == null) {
			if (!TextUtils.isEmpty(thumbPath)) {
				bitmap = BitmapFactory.decodeFile(thumbPath);
			}
			if (bitmap == null) {
				bitmap = Bimp.revitionImageSize(sourcePath, 256);
			}
			// Failures are not cached, so they are tried again next time.
			if (bitmap != null) {
				imageCache.put(sourcePath, new SoftReference<Bitmap>(bitmap));
			}
		}
		// Runs on the caller's thread, even when bitmap is null.
		if (callback != null) {
			callback.imageLoad(imageView, bitmap, sourcePath);
		}
	}

	public interface ImageCallback {

		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}
}
