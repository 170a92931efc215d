/*
 * Lists the device's images through MediaStore. A lazily created shared instance holds the
 * ContentResolver, and init must run before getMbPhotoList, or the query is made on a null
 * resolver.
 */
package com.renrotro.mengyue.photo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通过 ContentResolver 读取手机相册（MediaStore）中的图片及其缩略图
 */
public class AlbumHelper {

	private static AlbumHelper instance;

	private ContentResolver contentResolver;

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		contentResolver = context.getContentResolver();
	}

	/**
	 * 相册中的全部图片，最新的在前
	 */
	public ArrayList<PhotoOfMobileBean> getMbPhotoList() {
		// The first pass maps image id to thumbnail path. If several thumbnail rows share an id,
		// the last one read wins.
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA }, null, null, null);
		// A null cursor just leaves the map or list empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		ArrayList<PhotoOfMobileBean> photos = new ArrayList<PhotoOfMobileBean>();
		// Sorts newest first. Columns 0 and 1 follow the projection order: id, then path.
		cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				PhotoOfMobileBean photo = new PhotoOfMobileBean();
				photo.path = cursor.getString(1);
				// An image with no thumbnail row gets a null thumbnailPath.
				photo.thumbnailPath = thumbnails.get(cursor.getString(0));
				photos.add(photo);
			}
			cursor.close();
		}
		return photos;
	}
}
