package com.renrotro.mengyue.model;

/**
 * A named place with its location ("lng;lat"); CityBean and SubregionBean build on it.
 */
public class StreetBean {
	
	private String name;
	/**
	 * Longitude comes first, then latitude, separated by a semicolon.
	 */
	private String loc;

	public String getLoc() {
		return loc;
	}

	public String getName() {
		return name;
	}

	public void setLoc(String loc) {
		this.loc = loc;
	}

	public void setName(String name) {
		this.name = name;
	}
}
