/*
 * Adds a list of SubregionBean children to the fields inherited from StreetBean.
 */
package com.renrotro.mengyue.model;

import java.util.List;

public class CityBean extends StreetBean {
	
	private List<SubregionBean> subregions;

	public List<SubregionBean> getSubregions() {
		return subregions;
	}

	public void setSubregions(List<SubregionBean> subregions) {
		this.subregions = subregions;
	}
}
