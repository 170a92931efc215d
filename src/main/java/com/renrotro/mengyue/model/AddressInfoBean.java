package com.renrotro.mengyue.model;

/**
 * A place picked for sharing: its name, address and coordinates, filled from map search results.
 */
public class AddressInfoBean {

	private String name;
	private String address;
	/**
	 * The coordinates are primitives, so an unset latitude or longitude reads as 0.0, never null.
	 */
	private double latitude;
	/**
	 * The spelling "longtitude" is part of the accessor names, so renaming it changes the property
	 * name.
	 */
	private double longtitude;

	public String getAddress() {
		return address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongtitude() {
		return longtitude;
	}

	public String getName() {
		return name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongtitude(double longtitude) {
		this.longtitude = longtitude;
	}

	public void setName(String name) {
		this.name = name;
	}
}
