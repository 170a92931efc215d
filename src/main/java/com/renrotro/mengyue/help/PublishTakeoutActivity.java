/*
 * Screen for publishing a takeout task. The form is validated field by field, then a background
 * request is submitted while a loading dialog is shown. TakeoutBroadcastReceiver and
 * TakeoutShopDismissListener carry the flow on. A shop list opens the shop chooser, and a picked
 * shop or a geocoded typed address sets shopLocation before the request runnable is submitted
 * again. Dismissing the loading dialog cancels the request and clears shopLocation. The result
 * reaches handleSubmitResult, which shows a success dialog or toasts the server's reason.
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

public class PublishTakeoutActivity extends Activity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView titleText;
	private LinearLayout contentLayout;
	private ScrollView scrollView;
	EditText addressEdit;
	private ImageButton cityButton;
	EditText contactEdit;
	EditText phoneEdit;
	TextView timeText;
	private LinearLayout timeLayout;
	EditText noteEdit;
	TextView rewardText;
	private LinearLayout rewardLayout;
	EditText remarkEdit;
	private Button submitButton;
	
	/**
	 * Reward as bare text; TakeoutRewardDismissListener may set it empty, which validateInput
	 * rejects.
	 */
	String reward;
	/**
	 * TakeoutTimeDismissListener sets this to 0 for an expired choice, and 0 blocks submission.
	 */
	long taskTime;
	
	private MyDialog dialog;
	
	DBUtil dbUtil;
	CurrentLoginUser currentUser;
	
	ExecutorService executor = Executors.newSingleThreadExecutor();
	Future<Object> requestFuture;
	Handler handler = new PublishTakeoutHandler(this);
	/**
	 * Filled by TakeoutBroadcastReceiver from the shops broadcast before showShopChooser runs.
	 */
	List<LocationBean> shops;
	
	ResponseTaskAddBean response;
	LoadingDialog loadingDialog;
	
	CityChooser cityChooser;
	ShopChooser shopChooser;
	TaskRewardChooser rewardChooser;
	TaskTimeChooser timeChooser;
	SubregionBean subregion;
	/**
	 * Location of the chosen shop. It is set by the shop chooser or the geo broadcast and cleared
	 * when the loading dialog is dismissed.
	 */
	String shopLocation;
	
	/**
	 * Registered in initViews and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new TakeoutBroadcastReceiver(this);
	
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.common_header_back);
		backButton.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.common_header_title);
		titleText.setText(this.getString(R.string.helpcontrol_pubtask_title_takeaway));
		
		contentLayout = (LinearLayout) findViewById(R.id.pub_lineup_layout);
		scrollView = (ScrollView) findViewById(R.id.pub_lineup_scroll);
		
		addressEdit = (EditText) findViewById(R.id.pub_address_detail);
		cityButton = (ImageButton) findViewById(R.id.pub_address_button);
		cityButton.setOnClickListener(this);
		// The contact field uses the address-detail view id, and validateInput toasts the
		// address-detail message when it is empty.
		contactEdit = (EditText) findViewById(R.id.pub_address_detailedit);
		phoneEdit = (EditText) findViewById(R.id.pub_task_phone);
		
		timeLayout = (LinearLayout) findViewById(R.id.pub_task_time_layout);
		timeText = (TextView) findViewById(R.id.pub_task_time);
		timeLayout.setOnClickListener(this);
		
		noteEdit = (EditText) findViewById(R.id.pub_task_note);
		rewardLayout = (LinearLayout) findViewById(R.id.pub_task_reward_layout);
		rewardText = (TextView) findViewById(R.id.pub_task_reward);
		rewardLayout.setOnClickListener(this);
		
		remarkEdit = (EditText) findViewById(R.id.pub_task_remark);
		submitButton = (Button) findViewById(R.id.pub_common_submit);
		submitButton.setOnClickListener(this);
		
		dbUtil = new DBUtil(this);
		// Null when nobody is logged in; TakeoutBroadcastReceiver reloads it on login and logout
		// broadcasts.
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
		loadingDialog.setOnDismissListener(new TakeoutLoadingDismissListener(this));
		
		//点击空白处时隐藏软键盘
		scrollView.setOnTouchListener(new HideKeyboardListener(this, contentLayout));
		// Both the scroll view and its content get the listener, so a tap on any blank area hides
		// the soft keyboard.
		contentLayout.setOnTouchListener(new HideKeyboardListener(this, contentLayout));
		
		cityChooser = new CityChooser(this, this.findViewById(R.id.layout_address));
		cityChooser.setOnDismissListener(new TakeoutCityDismissListener(this));
		//设置默认信息
		addressEdit.setText(SharedPreferencesUtil.getLocationBean(this).getAddress());
		taskTime = DateUtil.getTaskDefaultTime();
		timeText.setText(DateUtil.getTaskSelectTime(taskTime));
		// The reward is kept as bare text and the currency label is appended only for display.
		reward = "10";
		rewardText.setText(reward + this.getString(R.string.common_rmb));
	}
	
	/**
	 * "Go back" broadcasts and closes the screen through TakeoutHomeClickListener; "view task"
	 * opens the published-task list through TakeoutMyPublishClickListener.
	 */
	private void showSuccessDialog() {
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle(this.getString(R.string.helpcontrol_pubtask_success_title))
			.setMessage(this.getString(R.string.helpcontrol_pubtask_success_message))
			.setPositiveButton(this.getString(R.string.common_goback), new TakeoutHomeClickListener(this))
			.setNegativeButton(this.getString(R.string.helpcontrol_pubtask_viewtask), new TakeoutMyPublishClickListener(this));
		dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Checks run in a fixed order, and the first failure shows a toast and, for text fields,
	 * focuses that field. Only when the address, contact, phone, note, reward and time all pass
	 * does it submit. For example, a filled form whose reward was emptied by the chooser stops at
	 * the reward check with no field focused.
	 */
	private void validateInput() {
		String address = addressEdit.getText().toString();
		String contact = contactEdit.getText().toString();
		if(StringUtil.isEmpty(address)) {
			ToastUtil.showToast(this, this.getResources().getString(R.string.common_addr_invalid));
			addressEdit.requestFocus();
		}else if(StringUtil.isEmpty(contact)) {
			ToastUtil.showToast(this, this.getResources().getString(R.string.common_addr_detail_invalid));
			contactEdit.requestFocus();
		}else if(StringUtil.isEmpty(phoneEdit.getText().toString())) {
			ToastUtil.showToast(this, this.getResources().getString(R.string.common_realname_nullphone));
			phoneEdit.requestFocus();
		}else if(StringUtil.isEmpty(noteEdit.getText().toString())) {
			ToastUtil.showToast(this, this.getResources().getString(R.string.common_note_null));
			noteEdit.requestFocus();
		}else if(StringUtil.isEmpty(reward)) {
			ToastUtil.showToast(this, this.getResources().getString(R.string.common_reward_null));
		}else if(taskTime == 0l) {
			ToastUtil.showToast(this, this.getResources().getString(R.string.common_time_invalid));
		}else {
			submitTask();
		}
	}
	
	private void submitTask() {
		// The loading dialog is shown before the request starts, because its dismissal is what
		// cancels the request.
		loadingDialog.show();
		requestFuture = (Future<Object>) executor.submit(new PublishTakeoutRunnable(this));
	}
	
	/**
	 * Requires response to be set first. A ret of "0" logs the submit event and shows the success
	 * dialog; any other value toasts the reason from the response head.
	 */
	final void handleSubmitResult() {
		if(response.getHead().getRet().equals("0")) {
			MobclickAgent.onEvent(this, "5-2_event_submit");
			showSuccessDialog();
		}else {
			ToastUtil.showToast(this, response.getHead().getReason());
		}
	}
	
	final void showShopChooser() {
		  // Expects shops to be set and non-empty, which TakeoutBroadcastReceiver checks. A new
		  // chooser is built each time, and its dismiss listener decides the next step.
		  shopChooser = new ShopChooser(this, shops);
		  shopChooser.setOnDismissListener(new TakeoutShopDismissListener(this));  
		  shopChooser.showPopupWindow(this.findViewById(R.id.pub_lineup_layout));
	}
	
	private void showRewardChooser() {
		// The keyboard is hidden first. A new chooser is built each time, starting from the
		// current reward.
		DeviceUtil.hideKeyboard(this, this.contentLayout);
		rewardChooser = new TaskRewardChooser(this, this.contentLayout, reward);
		rewardChooser.setOnDismissListener(new TakeoutRewardDismissListener(this));
	}
	
	private void showTimeChooser() {
		// The keyboard is hidden first. A new chooser is built each time, starting from the
		// current taskTime.
		DeviceUtil.hideKeyboard(this, this.contentLayout);
		timeChooser = new TaskTimeChooser(this, this.contentLayout, taskTime);
		timeChooser.setOnDismissListener(new TakeoutTimeDismissListener(this));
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
		this.setContentView(R.layout.activity_pub_takeout);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// The worker is stopped and the request cancelled before the activity is destroyed.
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
		// Uses the same page name "5-2" as onResume, so each onPageStart is paired with an
		// onPageEnd.
		MobclickAgent.onPageEnd("5-2");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("5-2");
		MobclickAgent.onResume(this);
	}
}
