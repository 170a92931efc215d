/*
 * Camera temp folder "mengyue/temp" on external storage. The getter creates it if needed, and the
 * delete method empties its files.
 */
package com.renrotro.mengyue.photo.util;

import android.os.Environment;

import java.io.File;

/**
 * 相机拍照的临时图片目录
 */
public class PhotoUtil {

	public static String getTempImagePath() {
		File dir = new File(Environment.getExternalStorageDirectory(), "mengyue/temp");
		dir.mkdirs();
		return dir.getPath();
	}

	public static void deleteTempImagePath() {
		File[] files = new File(getTempImagePath()).listFiles();
		if (files != null) {
			for (File file : files) {
				// Only plain files go. A subdirectory that still has contents stays.
				file.delete();
			}
		}
	}
}
