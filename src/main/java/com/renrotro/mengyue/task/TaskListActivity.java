/*
 * Shows a paged, pull-to-refresh list of tasks in one of two modes chosen by the intent action:
 * "myhelp" or "mypublish" selects the title, list URL and publishMode. loadTasks submits a load to
 * the executor, and handleListResponse appends each page to tasks, toggles the empty view and
 * load-more, and steps pageIndex back on empty or failed pages. A receiver is registered for the
 * list-refresh broadcast that handleCancelResult, handleConfirmResult and TaskEvaluateActivity
 * send after success. Items lead to TaskEvaluateActivity or TaskEvaluateResultActivity through
 * openEvaluate and openResult, both passing task_id.
 */
package com.renrotro.mengyue.task;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.http.ResponseTaskListBean;
import com.renrotro.mengyue.task.model.TaskBean;
import com.renrotro.mengyue.task.utils.TaskUtil;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.CustomListView;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {
	private ImageButton backButton;
	private TextView titleView;
	CustomListView taskListView;
	List<TaskBean> tasks;
	TaskListAdapter adapter;
	ResponseTaskListBean listResponse;
	private LinearLayout loadingLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	private LoadingDialog loadingDialog;
	ResponseHeadBean cancelResponse;
	private ResponseHeadBean confirmResponse;
	String resServer;

	private LinearLayout emptyLayout;
	private TextView emptyTitle;
	private TextView emptyHint;
	Button retryButton;

	/**
	 * A page holding fewer items than this is treated as the last one.
	 */
	private final int pageSize = 10;
	/**
	 * Item count of the most recent page, compared with pageSize to decide whether more can load.
	 */
	private int lastCount = 0;

	String listUrl = "";
	String action = "";
	boolean publishMode = false;
	/**
	 * One-based page number; decrementPage never takes it below 1.
	 */
	int pageIndex = 1;

	private final int helpMode = 1;
	private final int publishMode2 = 2;

	Handler handler = new TaskListHandler(this);

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.header_back_btn);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.header_title);
		taskListView = (CustomListView) findViewById(R.id.task_list);
		taskListView
				.setOnRefreshListener(new TaskListRefreshListener(TaskListActivity.this));
		taskListView
				.setOnLoadListener(new TaskListLoadMoreListener(TaskListActivity.this));

		action = getIntent().getAction();
		// Any other action leaves the title unset and listUrl empty.
		if (action.equals("myhelp")) {
			titleView.setText(getString(R.string.help_title));
			listUrl = "http://server.example:8088/task/getsubscribelist";
			publishMode = false;
		} else if (action.equals("mypublish")) {
			titleView.setText(getString(R.string.publish_title));
			listUrl = "http://server.example:8088/task/getpublishlist";
			publishMode = true;
		}

		loadingDialog = new LoadingDialog(this);
		loadingDialog
				.setOnDismissListener(new TaskListDismissListener(TaskListActivity.this));

		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();
		resServer = dbUtil.getCurrentXmpp().getRes_svr();

		// Created before the adapter is set and before the first load, so handleListResponse
		// always has a list to append to.
		tasks = new ArrayList<TaskBean>();
		adapter = new TaskListAdapter(this);
		taskListView.setAdapter(adapter);

		taskListView
				.setOnItemClickListener(new TaskListItemClickListener(TaskListActivity.this));

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

		// The overlay shows until the first handleListResponse hides it.
		setLoading(true);

		loadTasks();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renrotro.mengyue.task.list.refresh");
		// Registered here and unregistered in onDestroy; the receiver field is built when the
		// object is constructed, before onCreate runs.
		registerReceiver(refreshReceiver, filter);

		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		emptyTitle = (TextView) findViewById(R.id.error_title);
		emptyHint = (TextView) findViewById(R.id.error_hint);
		retryButton = (Button) findViewById(R.id.retry);
		retryButton.setOnClickListener(new TaskListRefreshClickListener(
				TaskListActivity.this));
	}

	final void openEvaluate(String taskId) {
		Intent intent = new Intent(TaskListActivity.this,
				TaskEvaluateActivity.class);
		intent.putExtra("task_id", taskId);
		// The mode is forwarded so TaskEvaluateActivity can pick its analytics event from the
		// action.
		if (action.equals("mypublish")) {
			intent.setAction("mypublish");
		} else {
			intent.setAction("myhelp");
		}
		startActivity(intent);
		MobclickAgent.onEvent(this, "8-1");
	}

	private void setLoading(boolean enable) {
		if (enable) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingAnimation.start();
		} else {
			loadingLayout.setVisibility(View.GONE);
			loadingAnimation.stop();
		}
	}

	private BroadcastReceiver refreshReceiver = new TaskListRefreshReceiver(this);

	@Override
	protected void onDestroy() {
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
		super.onDestroy();
	}

	final void handleListResponse() {
		if (listResponse.getHead().getRet().equals("0")) {
			// The empty view shows only for an empty first page; an empty later page leaves the
			// loaded items visible.
			if (listResponse.getBody() != null
					&& listResponse.getBody().size() == 0 && pageIndex == 1) {
				emptyTitle.setText(getResources().getString(
						R.string.task_empty_result));
				emptyHint.setText(getResources().getString(
						R.string.task_empty_retry));
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
			if (listResponse.getBody() != null) {
				// Non-empty pages are appended, never replaced, so the list grows page by page.
				lastCount = listResponse.getBody().size();
				if (lastCount != 0) {
					tasks.addAll(listResponse.getBody());
					adapter.notifyDataSetChanged();
				}

				// Still no tasks after appending: header and footer are hidden and pull-to-refresh
				// is switched off.
				if (tasks.size() == 0) {
					taskListView.setHeadRootViewVisible(false);
					taskListView.setEndRootViewVisible(false);
					taskListView.mCanRefresh = false;
					ToastUtil.showToast(this, getString(R.string.rating_empty));
				} else if (lastCount < pageSize) {
					taskListView.setEndRootViewVisible(false);
					taskListView.mCanLoadMore = false;
					if (lastCount == 0) {
						decrementPage();
						ToastUtil.showToast(this,
								getString(R.string.task_already_at_bottom));
					}
				}
			} else {
				taskListView.setEndRootViewVisible(false);
				ToastUtil.showToast(this,
						getString(R.string.task_already_at_bottom));
			}
		} else {
			// A failure on the first page turns off the header, the footer and pull-to-refresh.
			if (pageIndex == 1) {
				taskListView.setHeadRootViewVisible(false);
				taskListView.setEndRootViewVisible(false);
				taskListView.mCanRefresh = false;
			}

			// With nothing loaded, an empty body shows the empty view without retry, while a
			// "timeout" ret shows it with an enabled retry button.
			if (tasks.size() == 0) {
				if (listResponse.getBody() != null
						&& listResponse.getBody().size() == 0) {
					emptyTitle.setText(getResources().getString(
							R.string.task_empty_result));
					emptyHint.setText(getResources().getString(
							R.string.task_empty_retry));
					emptyLayout.setVisibility(View.VISIBLE);
					retryButton.setVisibility(View.GONE);
				} else if (listResponse.getHead().getRet().equals("timeout")) {
					retryButton.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.VISIBLE);
					retryButton.setEnabled(true);
				}
			}
			// Every failed load moves pageIndex back by one, but never below 1.
			decrementPage();
			ToastUtil.showToast(this, listResponse.getHead().getReason());
		}

		// Both the refresh and the load-more indicators are stopped whichever page was loaded.
		if (pageIndex == 1) {
			taskListView.onRefreshComplete();
			taskListView.onLoadMoreComplete();
		} else {
			taskListView.onRefreshComplete();
			taskListView.onLoadMoreComplete();
		}
		// The dialog and the overlay are both closed on every outcome.
		loadingDialog.dismiss();
		setLoading(false);
	}

	final void openResult(String taskId) {
		Intent intent = new Intent(this, TaskEvaluateResultActivity.class);
		intent.putExtra("task_id", taskId);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == TaskUtil.REQUEST_CODE_TASK_DETAIL) {
			if (resultCode == TaskUtil.RESULT_CODE_SUCCESS) {
				// A missing extra gives -1 and is skipped; otherwise the glance count at that
				// position rises by one, so 5 becomes 6.
				int position = data.getIntExtra("tasks_position",
						-1);
				if (position != -1 && tasks != null && tasks.size() != 0) {
					tasks.get(position).setGlance_num(
							tasks.get(position).getGlance_num() + 1);
					adapter.notifyDataSetChanged();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void decrementPage() {
		// Keeps page 1 as the floor.
		if (pageIndex != 1) {
			pageIndex--;
		}
	}

	final void handleCancelResult() {
		// Dismissed first: its listener cancels the current future, which after the broadcast
		// below would be the reload.
		loadingDialog.dismiss();
		if (cancelResponse.getRet().equals("0")) {
			MobclickAgent.onEvent(this, "7-3-1_event_cancel");

			sendBroadcast(new Intent("com.renrotro.mengyue.task.list.refresh"));
			ToastUtil.showToast(this, getString(R.string.cancel_success));
		} else {
			ToastUtil.showToast(this, cancelResponse.getReason());
		}
	}

	final void handleConfirmResult() {
		// On success the refresh broadcast reaches this screen's own receiver as well as any other
		// listener.
		if (confirmResponse.getRet().equals("0")) {
			sendBroadcast(new Intent("com.renrotro.mengyue.task.list.refresh"));
			ToastUtil.showToast(this, getString(R.string.task_confirmed));
		} else {
			ToastUtil.showToast(this, confirmResponse.getReason());
		}
		loadingDialog.dismiss();
	}

	final void loadTasks() {
		// The load is kept in future, the same field the loading dialog's dismiss listener acts
		// on.
		future = executor.submit(new TaskListLoadRunnable(this));
	}

	final void showLoading() {
		loadingDialog.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page names follow the mode: "myhelp" uses 7-3-1, and any other action uses
		// 7-2-1.
		if (action.equals("myhelp")) {
			MobclickAgent.onPageEnd("7-3-1");
			MobclickAgent.onPause(this);
		} else {
			MobclickAgent.onPageEnd("7-2-1");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (action.equals("myhelp")) {
			MobclickAgent.onPageStart("7-3-1");
			MobclickAgent.onResume(this);
		} else {
			MobclickAgent.onPageStart("7-2-1");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_btn: {
			finish();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_list);
		initViews();
	}
}
