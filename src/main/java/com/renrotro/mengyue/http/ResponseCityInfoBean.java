package com.renrotro.mengyue.http;

import com.renrotro.mengyue.model.CityBean;

import java.util.List;

/**
 * Response carrying the city's districts under the field name area, plus the response head.
 */
public class ResponseCityInfoBean {

	private List<CityBean> area;
	private ResponseHeadBean head;
	public List<CityBean> getArea() {
		return area;
	}
	public ResponseHeadBean getHead() {
		return head;
	}
	public void setArea(List<CityBean> area) {
		this.area = area;
	}
	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

}
