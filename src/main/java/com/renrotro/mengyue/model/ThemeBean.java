package com.renrotro.mengyue.model;

/**
 * The theme file mapped whole by Gson: the theme id and the address of its zip.
 */
public class ThemeBean {

	/**
	 * The field names must match the keys in the theme file for Gson to fill them.
	 */
	private String id;
	/**
	 * Address of the theme zip; it must end in android.zip.
	 */
	private String url;

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
