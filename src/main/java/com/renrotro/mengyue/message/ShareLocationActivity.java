/*
 * Lets the user pick a place on a map and send it. The first location fix zooms and centres the
 * map. After that, each finished pan moves the marker and reverse-geocodes the new centre, which
 * replaces the address list with the geocoded address followed by nearby points of interest.
 * Tapping a list row sets selectedIndex. The send button snapshots the map so MapSnapshotCallback
 * can save the image and upload the chosen entry. The first fix is also handed to
 * ShareLocationHandler.
 */
package com.renrotro.mengyue.message;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.model.AddressInfoBean;
import com.renrotro.mengyue.utils.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareLocationActivity extends BaseActivity implements View.OnClickListener, OnMapStatusChangeListener, OnGetGeoCoderResultListener,
		OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
	private Button sendButton;
	private TextView titleView;
	private ImageButton backButton;
	private ImageView locateButton;

	private MapView mapView;
	BaiduMap baiduMap;

	GeoCoder geoCoder;

	// 定位相关
	private LocationClient locationClient;
	public MyLocationListenner myListener;
	private LocationMode locationMode;
	private BitmapDescriptor locationIcon;
	/**
	 * Set false after the first fix, so later fixes only move the location dot and leave the map
	 * where the user panned it.
	 */
	boolean firstLocate = true;

	private PoiSearch poiSearch;
	private ListView addressListView;

	/**
	 * After a reverse geocode, index 0 holds the geocoded address and later entries are
	 * nearby-search results appended to it.
	 */
	List<AddressInfoBean> addressList;
	ShareLocationAddressAdapter adapter;

	Marker marker;
	/**
	 * These four are filled from the selected entry by MapSnapshotCallback just before
	 * LocationUploadTask is submitted.
	 */
	String locName = "";
	String locAddress = "";
	double latitude;
	double longitude;
	/**
	 * While this is null, the locate and send buttons do nothing.
	 */
	LatLng currentLatLng;
	String imagePath;
	String resServer;

	/**
	 * Index into addressList, reset to 0 whenever a reverse geocode replaces the list.
	 */
	int selectedIndex = 0;
	BitmapDescriptor centerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_addloc);

	/**
	 * Message codes distinct from the what 0 used for the first location fix.
	 */
	static final int whatLocationSent = 0xff11;
	static final int whatUploadFailed = 0xff12;
	/* 重要 创建一个全局的handler */
	ShareLocationHandler handler = new ShareLocationHandler(this);

	/**
	 * Order matters: the map, geocoder and DBUtil must exist before initLocation starts delivering
	 * fixes, and initViews builds addressList and adapter that the search callbacks fill.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_map);
		mapView = (MapView) findViewById(R.id.map_view);

		baiduMap = mapView.getMap();
		baiduMap.setOnMapStatusChangeListener(this);
		poiSearch = PoiSearch.newInstance();
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		dbUtil = new DBUtil(this);
		// The resource server address is read once from the stored connection settings.
		resServer = dbUtil.getCurrentXmpp().getRes_svr();

		initViews();
		initLocation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activi_back:
			finish();
			break;
		case R.id.map_locate_btn:
			// Animates back to the last known position and moves the marker there.
			if (currentLatLng != null) {
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(currentLatLng);
				baiduMap.animateMapStatus(mapStatusUpdate);
				marker.setPosition(currentLatLng);
			}
			break;
		case R.id.activi_right_btn:
			if (currentLatLng != null) {
				// Sending is allowed only after a position is known.
				sendLoc();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed first. locationClient is null only if initLocation never ran.
		mapView.onDestroy();
		if (locationClient != null)
			locationClient.stop();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Detail results are only logged.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			Log.v("Name : ", " " + result.getName());
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Results are appended after the geocoded entry and the list is redrawn. A failed search
		// leaves the list as it was.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			for (com.baidu.mapapi.search.core.PoiInfo info : result.getAllPoi()) {
				String str = info.name + "(" + info.address + ")";

				// 设置地址信息
				AddressInfoBean addressInfo = new AddressInfoBean();
				addressInfo.setName(info.name);
				addressInfo.setAddress(info.address);
				addressInfo.setLatitude(info.location.latitude);
				addressInfo.setLongtitude(info.location.longitude);
				addressList.add(addressInfo);
				Log.d("str", " " + str);
			}
			adapter.notifyDataSetChanged();
		}
	}

	// 创建百度地图反查监听器
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed or missing geocode keeps the previous list and selection.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		} else {
			// Clearing the list and resetting selectedIndex together keeps the index valid for the
			// new one-entry list.
			addressList.clear();
			selectedIndex = 0;
			String strInfo = result.getAddress();
			
			// 设置地址信息
			AddressInfoBean addressInfo = new AddressInfoBean();
			// This label marks the entry for the geocoded address itself, apart from the search
			// results.
			addressInfo.setName(" [位置] ");
			addressInfo.setAddress(strInfo);
			addressInfo.setLatitude(result.getLocation().latitude);
			addressInfo.setLongtitude(result.getLocation().longitude);
			addressList.add(addressInfo);
			adapter.notifyDataSetChanged();
			
			// The search is centred on currentLatLng with the address text as keyword, radius 2000
			// m and 20 results per page. Results arrive in onGetPoiResult.
			poiSearch.setOnGetPoiSearchResultListener(this);
			PoiNearbySearchOption poiOption = new PoiNearbySearchOption()
					.location(currentLatLng).keyword(strInfo).radius(2000)
					.pageCapacity(20);
			poiSearch.searchNearby(poiOption);
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// 首次定位处理之前还没有标记，此时拖动地图不做处理；首次定位会把地图移到当前位置
		if (marker == null) {
			return;
		}
		// The centre after the pan becomes both the marker position and the point to
		// reverse-geocode.
		LatLng cenpt = status.target;
		LatLng locLatlng = new LatLng(cenpt.latitude, cenpt.longitude);
		marker.setPosition(locLatlng);

		// The result arrives asynchronously in onGetReverseGeoCodeResult, which rebuilds the
		// address list.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(cenpt));
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	protected void onPause() {
		// Lifecycle calls are forwarded to the MapView, as the map SDK expects.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.activi_back);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.activi_title_text);
		titleView.setText(getString(R.string.sharelocation));

		sendButton = (Button) findViewById(R.id.activi_right_btn);
		sendButton.setOnClickListener(this);
		sendButton.setText(R.string.send);
		sendButton.setTextColor(Color.WHITE);
		sendButton.setBackgroundResource(R.drawable.bg_btn_mark_blue);

		locateButton = (ImageView) findViewById(R.id.map_locate_btn);
		locateButton.setOnClickListener(this);
		
		addressListView = (ListView) findViewById(R.id.map_address_list_view);
		// Created before initLocation runs, because the geocode and search callbacks write into
		// it.
		addressList = new ArrayList<AddressInfoBean>();
		// A row tap only changes the selection. Nothing is sent until the send button is pressed.
		addressListView.setOnItemClickListener(new LocationItemSelectListener(this));
		adapter = new ShareLocationAddressAdapter(this);
		addressListView.setAdapter(adapter);
	}

	/**
	 * 初始化定位
	 */
	public void initLocation() {
		locationMode = LocationMode.NORMAL;
		locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
		// The location dot is drawn in normal mode with the icon_geo image.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, true, locationIcon));
		baiduMap.setMyLocationEnabled(true);
		// 定位初始化
		myListener = new MyLocationListenner(this);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();

		option.setOpenGps(true);// 打开gps

		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 5000 ms, so onReceiveLocation keeps firing after the first fix.
		option.setScanSpan(5000);
		locationClient.setLocOption(option);
		// Fixes start arriving in MyLocationListenner once the client is started.
		locationClient.start();
	}

	public void sendLoc() {
		// The snapshot is delivered asynchronously to MapSnapshotCallback, which saves it and
		// submits the upload.
		baiduMap.snapshot(new MapSnapshotCallback(this));
	}
	
	/**
	 * </? 位置 监听部分代码 >
	 */
	public class MyLocationListenner implements BDLocationListener {

		final ShareLocationActivity activity;

		public MyLocationListenner(ShareLocationActivity activity) {
			this.activity = activity;
		}
		/**
		 * Null fixes are ignored. Every other fix updates the dot with its accuracy radius. Only
		 * the first fix also zooms to 17, animates to the fix and passes the BDLocation to
		 * handler.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {

			if (location == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);

			if (firstLocate) {
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				float zoomLevel = 17.0f;
				MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(zoomLevel);
				// Zoom is applied at once, and the centre move is animated afterwards.
				baiduMap.setMapStatus(zoom);

				MapStatusUpdate centerUpdate = MapStatusUpdateFactory.newLatLng(ll);
				baiduMap.animateMapStatus(centerUpdate);
				firstLocate = false;

				// The handler gets the raw BDLocation as obj, with what 0.
				Message msg = new Message();
				msg.obj = location;
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}

		public void onReceivePoi(BDLocation location) {
		}
	}
	
}
