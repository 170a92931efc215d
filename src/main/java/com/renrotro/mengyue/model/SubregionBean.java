/*
 * Extends StreetBean with a full name and a list of StreetBean children, forming the level between
 * a CityBean's subregion list and single streets.
 */
package com.renrotro.mengyue.model;

import java.util.List;

public class SubregionBean extends StreetBean {
	
	private String fullName;
	private List<StreetBean> streets;

	public String getFullName() {
		return fullName;
	}

	public List<StreetBean> getStreets() {
		return streets;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setStreets(List<StreetBean> streets) {
		this.streets = streets;
	}
}
