/*
 * Runs the settings screen: push and auto-login switches kept in shared preferences, a version row
 * that starts an update check, an about row, and a row that logs out or, with no user, opens
 * login. The user comes from the local database and becomes null on logout. The version check is
 * asynchronous: getVersion submits VersionCheckTask, and SettingVersionHandler later hands
 * versionResponse to versionUtil.
 */
package com.renrotro.mengyue.mine;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.http.ResponseVersionBean;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.im.XmppUtil;
import com.renrotro.mengyue.message.model.VersionBean;
import com.renrotro.mengyue.utils.AppUtil;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.JPushUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.VersionUtil;
import com.renrotro.mengyue.widget.MyDialog;
import com.renrotro.mengyue.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity implements VersionUtil.GetVersionInfo {
	private ImageButton backButton;
	private TextView titleText;
	private SwitchButton pushSwitch;
	private SwitchButton autoLoginSwitch;
	private RelativeLayout versionLayout;
	private TextView labelText;
	private TextView versionNameText;
	private RelativeLayout aboutLayout;
	private RelativeLayout logoutLayout;
	TextView loginStateText;
	private MyDialog logoutDialog;

	/**
	 * Binds all setting views, loads the login and switch states and registers the login
	 * receiver.
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.header_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.header_title);
		titleText.setText(getString(R.string.more_item_setting));
		pushSwitch = (SwitchButton) findViewById(R.id.wristband_push_switch_switchbutton_push_open_button);
		autoLoginSwitch = (SwitchButton) findViewById(R.id.wristband_switchbutton_autologin_open_button);
		versionLayout = (RelativeLayout) findViewById(R.id.setting_version_layout);
		versionLayout.setOnClickListener(this);
		labelText = (TextView) findViewById(R.id.setting_version_label_txt);
		versionNameText = (TextView) findViewById(R.id.setting_version_number_txt);
		aboutLayout = (RelativeLayout) findViewById(R.id.setting_about_layout);
		aboutLayout.setOnClickListener(this);
		logoutLayout = (RelativeLayout) findViewById(R.id.setting_logut_layout);
		logoutLayout.setOnClickListener(this);
		loginStateText = (TextView) findViewById(R.id.setting_logut_button_txt);
		versionNameText.setText(AppUtil.getVersionName(this));

		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();
		// With no stored user the row is relabelled for login; otherwise the label from the layout
		// stays.
		if (currentUser == null) {
			loginStateText.setText(getString(R.string.login_txt));
		}
		// SwitchButton change listener
		pushSwitch.setOnChangeListener(new PushSwitchListener(this));
		autoLoginSwitch.setOnChangeListener(new AutoLoginChangeListener(this));

		boolean pushStatus = SharedPreferencesUtil.getPushStatus(this);
		pushSwitch.setSwitchOn(pushStatus);

		boolean autoLogin = SharedPreferencesUtil.getAutoLoginStatus(this);
		autoLoginSwitch.setSwitchOn(autoLogin);

		// 注册广播接收器，接收登录广播
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.renrotro.mengyue.login.success");
		registerReceiver(loginReceiver, myIntentFilter);

	}

	private void showLogoutDialog() {
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setMessage(getString(R.string.dialog_logout_title))
				.setPositiveButton(getString(R.string.yes),
						new LogoutClickListener(this))
				.setNegativeButton(getString(R.string.no),
						new DialogDismissListener(this));
		logoutDialog = builder.create();
		logoutDialog.show();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.setting_version_layout:
			// getVersion runs while the constructor arguments are evaluated, so the request is
			// submitted before versionUtil is assigned. SettingVersionHandler, which reads
			// versionUtil, is bound to the main thread, so it runs only after this handler returns
			// and the field is set.
			versionUtil = new VersionUtil(this, getVersion());
			break;
		case R.id.setting_about_layout: {
			Intent aboutIntent = new Intent(this, AboutUsAtivity.class);
			startActivity(aboutIntent);
		}
			break;
		case R.id.setting_logut_layout: {
			if (currentUser != null) {

				// With a user, logging out needs confirmation in a dialog; without one, the row
				// acts as a login link.
				showLogoutDialog();
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}

		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting);
		initViews();

	}

	@Override
	protected void onDestroy() {
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		super.onDestroy();
	}

	/**
	 * The stored user is cleared and currentUser is nulled first, so a later tap on the logout row
	 * opens LoginActivity. The chat connection and the IM service are stopped next. The logout
	 * broadcast then reaches receivers such as MineFragment's, and push delivery stops last.
	 */
	final void logout() {
		// 退出登陆，断开聊天连接
		dbUtil = new DBUtil(this);
		dbUtil.quitCurrentUser();
		currentUser = null;
		XmppUtil.closeConnection();
		stopService(IMUtil.getRunningIMService(this));
		sendBroadcast(new Intent("com.renrotro.mengyue.logout.success"));
		JPushUtil.stop(this);
	}

	private BroadcastReceiver loginReceiver = new LoginSuccessReceiver(this);
	VersionUtil versionUtil;
	/**
	 * Read by SettingVersionHandler. When it or its version bean is null, a network error toast is
	 * shown; a non-empty version is passed to versionUtil for checking.
	 */
	ResponseVersionBean versionResponse;
	/**
	 * Handler() with no looper binds to the thread constructing the activity, so version results
	 * are handled on the main thread.
	 */
	Handler versionHandler = new SettingVersionHandler(this);

	private void requestVersion() {
		// Submits VersionCheckTask, which holds this activity, to executor and keeps its Future;
		// the call returns at once.
		future = executor.submit(new VersionCheckTask(this));
	}

	@Override
	public VersionBean getVersion() {
		// The returned bean is new and unfilled; the real version reaches versionUtil later,
		// through setVersionBean in SettingVersionHandler.
		VersionBean version = new VersionBean();
		// 请求版本信息并显示
		requestVersion();
		return version;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("7-7");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("7-7");
		MobclickAgent.onResume(this);
	}
}
