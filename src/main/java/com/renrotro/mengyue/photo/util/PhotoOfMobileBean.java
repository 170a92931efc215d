/*
 * One album image: its file path, an optional thumbnail path and a selection flag.
 */
package com.renrotro.mengyue.photo.util;

/**
 * 手机相册中的一张图片
 */
public class PhotoOfMobileBean {
	public String path;
	public String thumbnailPath;
	public boolean isSelected;
}
