/*
 * Screen for publishing a queue-up task. The form is filled in, validated field by field, and
 * submitted as a background request on a single-thread executor while a loading dialog is shown.
 * The result comes back through handleSubmitResult, which either shows a success dialog or toasts
 * the server's reason. The activity shares its package-private fields with its handler, receiver
 * and chooser listeners, which read and write them directly. A receiver registered in initViews
 * follows login, logout, shop and geo broadcasts until onDestroy unregisters it.
 */
package com.renrotro.mengyue.help;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.http.ResponseTaskAddBean;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.listener.HideKeyboardListener;
import com.renrotro.mengyue.model.SubregionBean;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.DeviceUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.CityChooser;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.renrotro.mengyue.widget.MyDialog;
import com.renrotro.mengyue.widget.ShopChooser;
import com.renrotro.mengyue.widget.TaskRewardChooser;
import com.renrotro.mengyue.widget.TaskTimeChooser;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PublishLineupActivity extends Activity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView titleText;
	private LinearLayout contentLayout;
	private ScrollView scrollView;
	EditText addressEdit;
	private ImageButton cityButton;
	EditText detailEdit;
	TextView timeText;
	private LinearLayout timeLayout;
	private ImageButton minusButton;
	private ImageButton plusButton;
	EditText countEdit;
	TextView rewardText;
	private LinearLayout rewardLayout;
	EditText remarkEdit;
	private Button submitButton;
	
	/**
	 * Value shown in countEdit; changeCount never lets it drop below 1.
	 */
	private int count = 1;
	/**
	 * Reward amount as text, without the currency label; it starts as "10".
	 */
	String reward;
	/**
	 * A value of 0 counts as no time chosen and stops validateInput from submitting.
	 */
	long taskTime;
	
	private MyDialog dialog;
	
	DBUtil dbUtil;
	CurrentLoginUser currentUser;
	
	/**
	 * A single worker thread runs submitted requests one after another, off the UI thread.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();
	Future<Object> requestFuture;
	Handler handler = new PublishLineupHandler(this);
	List<LocationBean> shops;
	String address;
	
	CityChooser cityChooser;
	ShopChooser shopChooser;
	TaskRewardChooser rewardChooser;
	TaskTimeChooser timeChooser;
	SubregionBean subregion;
	
	LoadingDialog loadingDialog;
	ResponseTaskAddBean response;
	
	/**
	 * Registered in initViews and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new PublishLineupReceiver(this);
	
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.common_header_back);
		backButton.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.common_header_title);
		titleText.setText(this.getString(R.string.helpcontrol_pubtask_title_lineup));
		
		contentLayout = (LinearLayout) findViewById(R.id.pub_lineup_layout);
		scrollView = (ScrollView) findViewById(R.id.pub_lineup_scroll);
		
		addressEdit = (EditText) findViewById(R.id.pub_address_detail);
		cityButton = (ImageButton) findViewById(R.id.pub_address_button);
		cityButton.setOnClickListener(this);
		detailEdit = (EditText) findViewById(R.id.pub_address_detailedit);
		
		timeLayout = (LinearLayout) findViewById(R.id.pub_task_time_layout);
		timeText = (TextView) findViewById(R.id.pub_task_time);
		timeLayout.setOnClickListener(this);
		
		minusButton = (ImageButton) findViewById(R.id.pub_task_count_minus);
		minusButton.setOnClickListener(this);
		// The count starts at its floor of 1, so minus starts disabled.
		minusButton.setEnabled(false);
		plusButton = (ImageButton) findViewById(R.id.pub_task_count_plus);
		plusButton.setOnClickListener(this);
		countEdit = (EditText) findViewById(R.id.pub_task_count);
		
		rewardLayout = (LinearLayout) findViewById(R.id.pub_task_reward_layout);
		rewardText = (TextView) findViewById(R.id.pub_task_reward);
		rewardLayout.setOnClickListener(this);
		
		remarkEdit = (EditText) findViewById(R.id.pub_task_remark);
		submitButton = (Button) findViewById(R.id.pub_common_submit);
		submitButton.setOnClickListener(this);
		
		dbUtil = new DBUtil(this);
		// Null when nobody is logged in; the submit button then opens the login screen instead of
		// validating.
		currentUser = dbUtil.getCurrentUser();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renrotro.mengyue.login.success");
		filter.addAction("com.renrotro.mengyue.logout.success");
		filter.addAction("com.renrotro.mengyue.lbs.get.shops");
		filter.addAction("com.renrotro.mengyue.lbs.get.geo");
		// From API 33 the flagged form is used, so broadcasts from other apps cannot reach this
		// receiver; older releases lack that constant.
		if(Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}else {
			registerReceiver(receiver, filter);
		}
		
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setOnDismissListener(new PublishLineupDismissListener(this));
		
		//点击空白处时隐藏软键盘
		scrollView.setOnTouchListener(new HideKeyboardListener(this, contentLayout));
		// Both the scroll view and its content get the listener, so a tap on any blank area hides
		// the soft keyboard.
		contentLayout.setOnTouchListener(new HideKeyboardListener(this, contentLayout));
		
		cityChooser = new CityChooser(this, this.findViewById(R.id.layout_address));
		cityChooser.setOnDismissListener(new PublishLineupRegionDismissListener(this));
		
		//设置默认信息
		addressEdit.setText(SharedPreferencesUtil.getLocationBean(this).getAddress());
		taskTime = DateUtil.getTaskDefaultTime();
		timeText.setText(DateUtil.getTaskSelectTime(taskTime));
		// The reward is kept as bare text and the currency label is appended only for display.
		reward = "10";
		rewardText.setText(reward + this.getString(R.string.common_rmb));
	}
	
	/**
	 * Steps the count by one and keeps it at 1 or more. For example, from 2 a minus gives 1 and
	 * disables minus; another minus at 1 leaves the count at 1. The edit box is rewritten after
	 * every step.
	 */
	private void changeCount(boolean inc) {
		if(inc) {
			count++;
		}else {
			if(count != 1)
				count--;
		}
		if(count == 1) {
			minusButton.setEnabled(false);
		}else {
			minusButton.setEnabled(true);
		}
		countEdit.setText(String.valueOf(count));
	}
	
	/**
	 * Both dialog buttons hand control to listeners that receive this activity.
	 */
	private void showSuccessDialog() {
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle(this.getString(R.string.helpcontrol_pubtask_success_title))
			.setMessage(this.getString(R.string.helpcontrol_pubtask_success_message))
			.setPositiveButton(this.getString(R.string.common_goback), new PublishLineupBroadcastListener(this))
			.setNegativeButton(this.getString(R.string.helpcontrol_pubtask_viewtask), new PublishLineupTaskListListener(this));
		dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Requires response to be set first. A ret of "0" logs the submit event and shows the success
	 * dialog; any other value toasts the reason from the response head.
	 */
	final void handleSubmitResult() {
		if(response.getHead().getRet().equals("0")) {
			MobclickAgent.onEvent(this, "5-1_event_submit");
			showSuccessDialog();
		}else {
			ToastUtil.showToast(this, response.getHead().getReason());
		}
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a toast and focuses
	 * the field where it can. For example, a filled address with an empty detail toasts the detail
	 * message and focuses detailEdit. Only when the address, detail and time all pass does it
	 * submit.
	 */
	private void validateInput() {
		String address = addressEdit.getText().toString();
		String detail = detailEdit.getText().toString();
		if(StringUtil.isEmpty(address)) {
			ToastUtil.showToast(this, this.getResources().getString(R.string.common_addr_invalid));
			addressEdit.requestFocus();
		}else if(StringUtil.isEmpty(detail)) {
			ToastUtil.showToast(this, this.getResources().getString(R.string.common_addr_detail_invalid));
			detailEdit.requestFocus();
		}else if(taskTime == 0l) {
			ToastUtil.showToast(this, this.getResources().getString(R.string.common_time_invalid));
		}else {
			submitTask();
		}
	}
	
	private void submitTask() {
		// The loading dialog is shown before the request starts; the future is kept so onDestroy
		// can cancel it.
		loadingDialog.show();
		requestFuture = (Future<Object>) executor.submit(new PublishLineupRunnable(this));
	}
	
	/**
	 * Expects shops to be set already; a new chooser is built each time and anchored on the
	 * content layout.
	 */
	final void showShopChooser() {
		shopChooser = new ShopChooser(this, shops);
		shopChooser.setOnDismissListener(new PublishLineupLocationDismissListener(this));
		shopChooser.showPopupWindow(this.findViewById(R.id.pub_lineup_layout));
	}
	
	private void showRewardChooser() {
		// The keyboard is hidden first. A new chooser is built each time, starting from the
		// current reward.
		DeviceUtil.hideKeyboard(this, this.contentLayout);
		rewardChooser = new TaskRewardChooser(this, this.contentLayout, reward);
		rewardChooser.setOnDismissListener(new PublishLineupRemunerationDismissListener(this));
	}
	
	private void showTimeChooser() {
		// The keyboard is hidden first. A new chooser is built each time, starting from the
		// current taskTime.
		DeviceUtil.hideKeyboard(this, this.contentLayout);
		timeChooser = new TaskTimeChooser(this, this.contentLayout, taskTime);
		timeChooser.setOnDismissListener(new PublishLineupTimeDismissListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			this.finish();
			break;
		case R.id.pub_task_time_layout:
			showTimeChooser();
			break;
		case R.id.pub_task_count_minus:
			changeCount(false);
			break;
		case R.id.pub_task_count_plus:
			changeCount(true);
			break;
		case R.id.pub_task_reward_layout:
			showRewardChooser();
			break;
		case R.id.pub_address_button:
			cityChooser.show(false);
			break;
		case R.id.pub_common_submit:
			// Submitting without a logged-in user opens the login screen and skips validation.
			if(currentUser == null) {
				startActivity(new Intent(this, LoginActivity.class));
			}else {
				validateInput();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pub_lineup);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Stops the worker and cancels any running request; the handler then drops any result
		// still on its way, so nothing touches this activity after it is gone.
		if(executor != null) {
			executor.shutdownNow();
		}
		if(requestFuture != null) {
			requestFuture.cancel(true);
		}
		if(receiver != null) {
			// Balances the registerReceiver call in initViews.
			this.unregisterReceiver(receiver);
		}
		
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page name "5-1" as onResume, so each onPageStart is paired with an
		// onPageEnd.
		MobclickAgent.onPageEnd("5-1");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("5-1");
		MobclickAgent.onResume(this);
	}
}
