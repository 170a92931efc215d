/*
 * Shows a half-screen popup where the user picks a city, then an area, then a street, each in its
 * own list view. show parses the saved "lbs_choose" text into preferred names, and initData resets
 * the lists and submits a CityListTask to a single-thread executor. loadCities and loadAreas read
 * cityListResponse and cityInfoResponse, which must be set before they run. loadCities fills the
 * city strip, marks the preferred city and queues a CityInfoTask for it, while loadAreas rebuilds
 * the area and street adapters around the chosen area. dismiss cancels the last submitted task
 * before closing the popup.
 */
package com.renrotro.mengyue.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseCityInfoBean;
import com.renrotro.mengyue.http.ResponseCityListBean;
import com.renrotro.mengyue.model.CityBean;
import com.renrotro.mengyue.model.SubregionBean;
import com.renrotro.mengyue.utils.DeviceUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CityChooser extends PopupWindow {

	Context context;
	Handler handler;

	List<CityBean> cities;
	List<CityBean> areas;
	List<SubregionBean> subregions;

	CityListAdapter cityAdapter;
	AreaListAdapter areaAdapter;
	SubregionAdapter streetAdapter;
	SubregionBean currentSubregion;

	private View popupContentView;
	private HorizontalListView cityListView;
	private ListView areaListView;
	GridView streetGridView;

	private View anchorView;
	private final int firstLevel = 1;
	private final int secondLevel = 2;

	ResponseCityListBean cityListResponse;
	ResponseCityInfoBean cityInfoResponse;

	/**
	 * Set by show; it picks the vertical offset used when the popup is placed under the anchor.
	 */
	boolean showAtTop = false;

	/**
	 * Tasks run one after another on one thread; loadFuture keeps only the most recently submitted
	 * task, so dismiss can cancel that one.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();
	Future<Object> loadFuture;
	/**
	 * Preferred names parsed in show; an empty string matches nothing, so the lists fall back to
	 * index 0 (street to none).
	 */
	private String selectedCity = "";
	private String selectedArea = "";
	private String selectedStreet = "";

	public CityChooser(Context contex, View anchorView) {

		handler = new CityChooserHandler(this);

		this.context = contex;
		this.anchorView = anchorView;
		LayoutInflater inflater = (LayoutInflater) contex
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupContentView = inflater.inflate(R.layout.widget_citychooser, null);
		cityListView = (HorizontalListView) popupContentView
				.findViewById(R.id.city_name_listview);
		areaListView = (ListView) popupContentView
				.findViewById(R.id.city_area_listview);
		streetGridView = (GridView) popupContentView
				.findViewById(R.id.city_street_gridview);

		int height = ((Activity) contex).getWindowManager()
				.getDefaultDisplay().getHeight();

		setContentView(popupContentView);
		setWidth(LayoutParams.FILL_PARENT);
		// Popup is half the display height, e.g. 1920 px tall gives 960.
		setHeight(1 * height / 2);
		setOutsideTouchable(false);
		setFocusable(true);
		update();
		this.setBackgroundDrawable(new BitmapDrawable());

	}

	public SubregionBean getCurrentSubregion() {
		return this.currentSubregion;
	}

	/**
	 * Needs initData to have run first, because cities and cityAdapter are created there. A ret of
	 * "0" means success. When several names match, the last match wins; with cities [A, B, C] and
	 * selectedCity "B", index is 1.
	 */
	final void loadCities() {
		if (cityListResponse.getHead().getRet().equals("0")) {
			List<CityBean> list = cityListResponse.getCities();
			if (list != null && list.size() != 0) {
				cities.addAll(list);

				int index = 0;
				for (int i = 0; i < cities.size(); i++) {
					if (!StringUtil.isEmpty(selectedCity)
							&& cities.get(i).getName().equals(selectedCity)) {
						index = i;
					}
				}
				Log.v("index :", index + "");
				cityAdapter.setSelectedPosition(index);
				cityAdapter.notifyDataSetChanged();

				// Replaces loadFuture, so a later dismiss cancels this area request rather than
				// the finished city-list task.
				loadFuture = (Future<Object>) executor.submit(new CityInfoTask(this, cities.get(
						index).getName()));
			} else {
				ToastUtil.showToast(context,
						context.getString(R.string.data_error));
			}

		} else {
			// Any ret other than "0" closes the popup and shows the reason from the response head.
			dismiss();
			ToastUtil.showToast(context, cityListResponse.getHead().getReason());
		}
	}

	final void loadAreas() {
		if (cityInfoResponse.getHead().getRet().equals("0")) {
			// A fresh list and fresh adapters are made on each call, so areas from an earlier city
			// never mix with the new ones.
			areas = new ArrayList<CityBean>();
			List<CityBean> list = cityInfoResponse.getArea();
			if (list != null && list.size() != 0) {

				areas.addAll(list);

				int index = 0;
				for (int i = 0; i < areas.size(); i++) {
					if (!StringUtil.isEmpty(selectedArea)
							&& areas.get(i).getName().equals(selectedArea)) {
						index = i;
					}
				}
				Log.v("index :", index + "");
				areaAdapter = new AreaListAdapter(this);
				areaListView.setAdapter(areaAdapter);
				areaAdapter.setSelectedPosition(index);
				streetAdapter = new SubregionAdapter(this);
				// subregions refers directly to the chosen area bean's list rather than a copy.
				subregions = areas.get(index).getSubregions();
				streetGridView.setAdapter(streetAdapter);

				// Stays -1 when no saved street matches, so no street cell is marked as selected.
				int streetIndex = -1;
				for (int i = 0; i < areas.get(index).getSubregions().size(); i++) {
					if (!StringUtil.isEmpty(selectedStreet)
							&& areas.get(index).getSubregions().get(i)
									.getName().equals(selectedStreet)) {
						Log.v("street  :", areas.get(index).getSubregions()
								.get(i).getName()
								+ "");
						streetIndex = i;
					}
				}
				Log.v("street index :", streetIndex + "");
				streetAdapter.setSelectedPosition(streetIndex);
				streetAdapter.notifyDataSetChanged();

				// The area click listener is attached only after a non-empty, successful response.
				areaListView
						.setOnItemClickListener(new AreaItemClickListener(
								this));
			} else {
				areas.clear();
				if (areaAdapter != null)
					areaAdapter.notifyDataSetChanged();
				// subregions may still be the list owned by a previously chosen area bean, so
				// clearing it also empties that bean's street list.
				subregions.clear();

				if (streetAdapter != null)
					streetAdapter.notifyDataSetChanged();

				ToastUtil.showToast(context,
						context.getString(R.string.data_error));
			}

		} else {
			ToastUtil.showToast(context, cityInfoResponse.getHead().getReason());
		}
	}

	@Override
	public void dismiss() {
		// cancel(true) stops the task if it has not started yet and interrupts it if it is
		// running.
		if (loadFuture != null)
			loadFuture.cancel(true);
		super.dismiss();
	}

	/**
	 * Called on every show, so each opening starts with empty lists and a new city adapter.
	 */
	public void initData() {
		cities = new ArrayList<CityBean>();
		areas = new ArrayList<CityBean>();
		subregions = new ArrayList<SubregionBean>();

		cityAdapter = new CityListAdapter(this);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

		loadFuture = (Future<Object>) executor.submit(new CityListTask(this));
	}

	/**
	 * Acts as a toggle: calling it while the popup is open closes it instead.
	 */
	public void show(boolean showAtTop) {
		this.showAtTop = showAtTop;
		if (this.isShowing()) {
			this.dismiss();
		} else {
			initData();

			SharedPreferences preferences = context.getSharedPreferences(
					"sh_lbs", Activity.MODE_PRIVATE);
			String str = preferences.getString("lbs_choose", "");
			// Splits the saved text at the first 市 and the first 区 after it: the part before 市 is the
			// city, through 区 is the area, and the rest is the street.
			if (str.contains("市")) {
				int special = str.indexOf("市");
				selectedCity = str.substring(0, special);
				Log.v("city : ", selectedCity + " ");
				if (str.indexOf("区", special) != -1) {
					int special2 = str.indexOf("区", special);
					selectedArea = str.substring(special + 1, special2 + 1);
					Log.v("area : ", selectedArea + " ");
					selectedStreet = str.substring(special2 + 1, str.length());
					Log.v("strStreet : ", selectedStreet + " ");
				}
			}

			Rect frame = new Rect();
			((Activity) context).getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			// The y offset is the anchor's bottom plus the status bar height, or 1.6 times the
			// bottom in the other case; a bottom of 100 and a status bar of 50 give 150 or 210.
			if (showAtTop) {
				this.showAtLocation(this.anchorView, Gravity.NO_GRAVITY, 0, 0
						+ anchorView.getBottom()
						+ DeviceUtil.getStatusBarHeight(context));
			} else {
				this.showAtLocation(this.anchorView, Gravity.NO_GRAVITY, 0, 0
						+ (int) (anchorView.getBottom() * 1.6)
						+ DeviceUtil.getStatusBarHeight(context));
			}
		}
	}
}
