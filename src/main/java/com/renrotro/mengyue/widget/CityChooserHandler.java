package com.renrotro.mengyue.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 1: the city list has loaded; 2: the chosen city's areas have loaded.
 */
class CityChooserHandler extends Handler {
	final CityChooser chooser;

	CityChooserHandler(CityChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes come from CityListTask and CityInfoTask on worker threads; unknown codes are
		// ignored.
		switch (msg.what) {
		case 1:
			chooser.loadCities();
			break;
		case 2:
			chooser.loadAreas();
			break;
		default:
			break;
		}
	}
}
