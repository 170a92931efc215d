/*
 * Holds a list of CityBean entries under cities, plus the response head. The list reference is
 * stored and returned as it is, not copied.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.model.CityBean;

import java.util.List;

public class ResponseCityListBean {
	private List<CityBean> cities;

	private ResponseHeadBean head;

	public List<CityBean> getCities() {
		return cities;
	}

	public ResponseHeadBean getHead() {
		return head;
	}

	public void setCities(List<CityBean> cities) {
		this.cities = cities;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

}
