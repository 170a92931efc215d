/*
 * Fetches the city list on a worker thread. It stores the parsed response on the chooser before
 * posting message 1, so the handler's loadCities call finds it set.
 */
package com.renrotro.mengyue.widget;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class CityListTask implements Runnable {
	final CityChooser chooser;

	CityListTask(CityChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public void run() {
		String data = HttpUtil.requestCityList();
		String msg = HttpHelper.postHttp(chooser.context, "http://api.example:8088/geo/getcitylist", data);
		chooser.cityListResponse = HttpUtil.responseCityList(chooser.context, msg);
		chooser.handler.sendEmptyMessage(1);
	}
}
