/*
 * Builds the "mine" menu, a grid of icon and label cells. MineGridAdapter draws each cell from
 * this fragment's itemNames and itemIcons, and MineItemClickListener turns taps into screen
 * changes. Once the view exists, the stored user is read from the local database and kept in
 * currentUser for the click handler. A receiver for the login and logout broadcasts is registered
 * in initViews and removed in onDestroy.
 */
package com.renrotro.mengyue.mine;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.umeng.analytics.MobclickAgent;

public class MineFragment extends Fragment {

	private GridView gridView;
	private MineGridAdapter adapter;
	private View rootView;
	CurrentLoginUser currentUser;
	DBUtil dbUtil;

	private void initViews(View view) {
		// 注册广播接收器，接收登录登出 广播
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.renrotro.mengyue.login.success");
		myIntentFilter.addAction("com.renrotro.mengyue.logout.success");
		getActivity().registerReceiver(userStatusReceiver, myIntentFilter);

		gridView = (GridView) view.findViewById(R.id.menu_grid);
		itemNames = getActivity().getResources().getStringArray(
				R.array.arr_work);
		// The icons line up by position with the names from arr_work and with the cases in
		// MineItemClickListener. arr_work must not have more entries than this array, since
		// getView indexes both by the same position.
		itemIcons = new Integer[] { R.drawable.icon_my_push,
				R.drawable.icon_my_help, R.drawable.icon_friendly_count,
				R.drawable.icon_personal_data, R.drawable.icon_diary,
				R.drawable.icon_feedback, R.drawable.icon_setting };
		// The adapter reads itemNames and itemIcons, so both are assigned before it is created.
		adapter = new MineGridAdapter(this);
		gridView.setAdapter(adapter);
		dbUtil = new DBUtil(getActivity());
		// currentUser is read here only; the click listener uses this cached value rather than
		// asking the database again.
		currentUser = dbUtil.getCurrentUser();

		gridView.setOnItemClickListener(new MineItemClickListener(this));

	}

	String[] itemNames;
	Integer[] itemIcons;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fm_mine, null);
		}

		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，
		// 要不然会发生这个rootview已经有parent的错误
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (userStatusReceiver != null) {
			getActivity().unregisterReceiver(userStatusReceiver);
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("7-1");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("7-1");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initViews(view);
		super.onViewCreated(view, savedInstanceState);

	}

	private BroadcastReceiver userStatusReceiver = new UserStatusReceiver(this);
}
