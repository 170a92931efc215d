/*
 * Shows one location on a Baidu map. onCreate reads coordinates, a name and an address from the
 * launching intent, centers the map on that point at zoom 17, adds a marker there and pins an info
 * window showing the name above the address. The back button finishes the activity. The pause,
 * resume and destroy callbacks are passed on to the MapView so the map follows the activity
 * lifecycle.
 */
package com.renrotro.mengyue.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.renrotro.mengyue.R;

public class BaiduMapActivity extends Activity implements View.OnClickListener{

	private MapView mapView;
	private BaiduMap baiduMap;
	
	private Marker marker;
	private InfoWindow infoWindow;
	
	private ImageButton backButton;
	private TextView titleText;

	/**
	 * Built when the activity object is constructed, before onCreate, so it is ready when the
	 * marker is added.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_mark);
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.baidumap);
		
		Intent intent = this.getIntent();
		// Missing coordinates default to 0, which centers the map at latitude 0, longitude 0. The
		// key spelled longtitude must match the key the sender uses.
		double latitude = intent.getDoubleExtra("latitude", 0);
		double longtitude = intent.getDoubleExtra("longtitude", 0);
		String locName = intent.getStringExtra("locName");
		String locAdd = intent.getStringExtra("locAdd");
		
		LatLng center = new LatLng(latitude, longtitude);
		mapView = (MapView) findViewById(R.id.baidu_map);
		baiduMap = mapView.getMap();
		
		// The zoom is set at once and the move to the center is then animated, so the map ends at
		// level 17 over the point.
		MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(17);
		baiduMap.setMapStatus(status);
		MapStatusUpdate targetCenter = MapStatusUpdateFactory.newLatLng(center);
		baiduMap.animateMapStatus(targetCenter);
		
		MarkerOptions options = new MarkerOptions().position(center).icon(markerIcon);
		marker = (Marker) baiduMap.addOverlay(options);
		
		
		// This button is never added to a layout. It only renders the label into a bitmap for the
		// info window.
		Button button = new Button(getApplicationContext());
		button.setBackgroundResource(R.drawable.marker_text_bg);
		button.setTextSize(16);
		// A missing name or address is joined into the label as the text null.
		button.setText(locName + "\n" + locAdd);
		
		BaiduMapInfoWindowClickListener listener = new BaiduMapInfoWindowClickListener(this);
		// The -72 y offset places the window above the marker point rather than over it.
		infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), center, -72, listener);
		
		baiduMap.showInfoWindow(infoWindow);
		
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.title);
		titleText.setText(getString(R.string.location_title));
		
	}

	@Override
	protected void onDestroy() {
		// The map view is torn down before the activity's own destroy runs.
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
	
}
