/*
 * Shown after the account has signed in on another device. On creation it first logs out locally:
 * it clears the current user in the database, stops the running IM service, stops push and
 * broadcasts logout success. It then shows a message stamped with the current time, plus a login
 * button that opens LoginActivity with the XMPP conflict action. A login-success receiver
 * registered in initViews is unregistered in onDestroy.
 */
package com.renrotro.mengyue.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.utils.ActionUtil;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.JPushUtil;

public class ReLoginDialogActivtiy extends BaseActivity {
	private TextView messageText;
	private Button confirmButton;

	// 广播
	private BroadcastReceiver loginSuccessReceiver = new LoginSuccessReceiver(
			this);

	private void initViews() {
		messageText = (TextView) findViewById(R.id.header_message_text);
		confirmButton = (Button) findViewById(R.id.login_confirm_btn);
		confirmButton.setOnClickListener(this);
		
		// The timestamp is the moment this screen is built, formatted by DateUtil, not the time of
		// the other device's login.
		messageText.setText("您的萌约账号于"
				+ DateUtil.formateIMDateTime(System.currentTimeMillis())
				+ "在另一台设备上登录。如果这不是你的操作，你的登录密码可能已经泄露，请及时更改密码。");
		confirmButton.setText(getString(R.string.login));
		// 注册广播监听
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.renrotro.mengyue.login.success");
		registerReceiver(loginSuccessReceiver, intentFilter);
	}

	private void logout() {
		// A fresh DBUtil is assigned to the inherited dbUtil field before quitCurrentUser runs.
		dbUtil = new DBUtil(this);
		dbUtil.quitCurrentUser();
		stopService(IMUtil.getRunningIMService(this));
		JPushUtil.stop(this);
		// 发送注销成功的广播
		sendBroadcast(new Intent("com.renrotro.mengyue.logout.success"));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_confirm_btn:
			Intent intent = new Intent(ReLoginDialogActivtiy.this,LoginActivity.class);
			intent.setAction(ActionUtil.XMPP_LOGIN_CONFICT);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_re_login_activity);
		// logout runs before initViews, so the logout broadcast goes out before this activity's
		// own login-success receiver is registered.
		logout();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key skips the base onKeyDown handling here; all other keys still reach it.
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		if (loginSuccessReceiver != null) {
			unregisterReceiver(loginSuccessReceiver);
		}
		super.onDestroy();
	}
}
