/*
 * Fetches one city's info by name on a worker thread. It stores the parsed result on the chooser
 * before posting message 2, so the handler's loadAreas call finds the new value already set.
 */
package com.renrotro.mengyue.widget;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class CityInfoTask implements Runnable {
	final CityChooser chooser;
	final String cityName;

	CityInfoTask(CityChooser chooser, String cityName) {
		this.chooser = chooser;
		this.cityName = cityName;
	}

	@Override
	public void run() {
		String data = HttpUtil.requestCityInfo(cityName);
		String msg = HttpHelper.postHttp(chooser.context, "http://api.example:8088/geo/getcityinfo", data);
		chooser.cityInfoResponse = HttpUtil.responseCityInfo(chooser.context, msg);
		chooser.handler.sendEmptyMessage(2);
	}
}
