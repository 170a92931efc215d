/*
 * Shared static lists of the chosen images, plus a decoder that downsamples a file by powers of
 * two.
 */
package com.renrotro.mengyue.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 日记编辑中已选的图片：paths 为路径，bmp 为已加载的缩略图，max 为已加载的张数
 */
public class Bimp {
	public static int max = 0;
	public static List<String> paths = new ArrayList<String>();
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();

	/**
	 * 按 2 的幂缩小，直到长宽都不超过 1000 像素
	 */
	public static Bitmap revitionImageSize(String path) {
		return revitionImageSize(path, 1000);
	}

	/**
	 * 按 2 的幂缩小，直到长宽都不超过 maxSide 像素
	 */
	static Bitmap revitionImageSize(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the size, not the pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Integer division. For 3000x2000 and maxSide 1000: 3000 → 1500 → 750, so sampleSize ends
		// at 4.
		while (options.outWidth / sampleSize > maxSide || options.outHeight / sampleSize > maxSide) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
