/*
 * Pairs a face image file name with its key, through plain getters and setters.
 */
package com.renrotro.mengyue.message.model;

public class FaceBean {
	private String imageName;
	private String key;
	public String getImageName() {
		return imageName;
	}
	public String getKey() {
		return key;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public void setKey(String key) {
		this.key = key;
	}
}
