/*
 * Static state shared across the photo-picking and diary screens; it lives for the whole process,
 * so screens must clear it themselves.
 */
package com.renrotro.mengyue.diary;

import com.renrotro.mengyue.photo.util.PhotoOfMobileBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoteConstant {
	/**
	 * Request code compared in onActivityResult for camera results.
	 */
	public final static int TAKE_PICTURE = 0x000000;
	public static String IMG_PATH; // 相机照相的图片路径
	/** 自定义相册选中的照片 **/
	public static Map<String, String> choseMap = new HashMap<String, String>();
	public static ArrayList<String> dataList = new ArrayList<String>(); // 用来装载数据源的列表
	public static ArrayList<PhotoOfMobileBean> mPhotoOfMobileList = new ArrayList<PhotoOfMobileBean>();
	public static Map<String, Integer> chosePositionMap = new HashMap<String, Integer>();
}
