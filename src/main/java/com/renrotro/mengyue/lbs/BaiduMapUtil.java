/*
 * Wraps the map SDK for three jobs. initLocation starts a location request, and onReceiveLocation
 * turns the first fix into a LocationBean, broadcasts it and stops the client. searchForGeo hands
 * an address to the geocoder, whose listener, built in the constructor around this object, handles
 * the reply. The static helpers measure the distance between a "lng;lat" string and a separate
 * latitude and longitude, and format it for display.
 */
package com.renrotro.mengyue.lbs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * 定位、地理编码、距离计算
 */
public class BaiduMapUtil implements BDLocationListener {

	Context context;
	private LocationClient locationClient;
	private GeoCoder geoCoder;
	private PoiSearch poiSearch;

	public BaiduMapUtil(Context context) {
		this.context = context;
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener(this));
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener(this));
	}

	/**
	 * 开始定位，定位结果以 lbs.get.location 广播发出
	 */
	public void initLocation() {
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for latitude and longitude in the SDK's own coordinate system.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is dropped and the client keeps running until a real one arrives.
		if (location == null) {
			return;
		}
		// Latitude and longitude travel as strings, stamped with the time of receipt in
		// milliseconds.
		LocationBean bean = new LocationBean(location.getAddrStr(), String.valueOf(location.getLatitude()),
				String.valueOf(location.getLongitude()), System.currentTimeMillis());
		Intent intent = new Intent("com.renrotro.mengyue.lbs.get.location");
		// The cast selects the Parcelable overload of putExtra; LocationBean must implement
		// Parcelable or this throws ClassCastException.
		intent.putExtra("location", (android.os.Parcelable) bean);
		context.sendBroadcast(intent);
		// Stopping after the first fix gives at most one broadcast per initLocation call.
		locationClient.stop();
	}

	/**
	 * 地址转经纬度，结果以 lbs.get.geo 广播发出
	 */
	public void searchForGeo(String city, String address) {
		geoCoder.geocode(new GeoCodeOption().city(city).address(address));
	}

	/**
	 * loc（经度;纬度）到 (lat, lng) 的距离，单位米；缺坐标时为 -1
	 */
	public static double countDistanceForNum(String loc, String lat, String lng) {
		// Any missing input, or a loc without ";", yields -1 instead of an exception.
		if (TextUtils.isEmpty(loc) || !loc.contains(";") || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
			return -1;
		}
		try {
			// MapUtil splits loc into its two parts; a part that is not a number is caught below
			// and also yields -1.
			LatLng other = new LatLng(Double.parseDouble(MapUtil.getLatitude(loc)), Double.parseDouble(MapUtil.getLongitude(loc)));
			return DistanceUtil.getDistance(other, new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * 显示用的距离，如 800m、2.5km
	 */
	public static String countDistance(String loc, String lat, String lng) {
		double distance = countDistanceForNum(loc, lat, lng);
		// The -1 marker becomes an empty string, so no distance is shown.
		if (distance < 0) {
			return "";
		}
		// Under 1000 m the value is truncated to whole metres, e.g. 800.7 gives "800m". Otherwise
		// it is shown in km to one decimal, e.g. 2480 gives "2.5km".
		if (distance < 1000) {
			return (int) distance + "m";
		}
		return String.format(java.util.Locale.CHINA, "%.1fkm", distance / 1000);
	}
}
