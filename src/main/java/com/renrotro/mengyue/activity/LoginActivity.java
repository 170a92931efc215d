/*
 * Signs a user in with phone number and password. initViews restores the last account and, when
 * auto-login is on, that account's stored password from the local database. attemptLogin checks
 * the input and submits a LoginRunnable to the inherited executor, keeping its Future so that
 * dismissing the loading dialog can cancel it. handleLoginResult reads loginBean; on success it
 * saves the account, the user and the IM service accounts, then broadcasts the login-success
 * action, which this activity also listens for through LoginSuccessReceiver. When the screen is
 * opened with the login-conflict action, Back exits the whole application.
 */
package com.renrotro.mengyue.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.MyApplication;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseLoginBean;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.listener.HideKeyboardListener;
import com.renrotro.mengyue.runnable.LoginRunnable;
import com.renrotro.mengyue.utils.ActionUtil;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.LoadingDialog;

@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity {

	private RelativeLayout rootLayout;

	private Button loginButton;
	private Button registerButton;
	private Button forgetButton;

	private EditText accountEdit;
	private EditText pswEdit;

	/**
	 * Holds the server reply; handleLoginResult reads it without a null check, so it must be set
	 * before that call.
	 */
	ResponseLoginBean loginBean;
	LoadingDialog loadingDialog;

	/**
	 * The launch intent's action. It is cleared after a successful login, so Back then behaves
	 * normally.
	 */
	private String action;

	private void initViews() {

        rootLayout = (RelativeLayout)findViewById(R.id.rootlayout);
        rootLayout.setOnTouchListener(new HideKeyboardListener(this, rootLayout));

		registerButton = (Button)this.findViewById(R.id.register_btn);
		registerButton.setOnClickListener(this);

		forgetButton = (Button)this.findViewById(R.id.forget_btn);
		forgetButton.setOnClickListener(this);
		loginButton = (Button)this.findViewById(R.id.title_submit_btn);
		loginButton.setOnClickListener(this);

		accountEdit = (EditText)this.findViewById(R.id.phone_edt);
		pswEdit = (EditText)this.findViewById(R.id.psw_edt);
		
		loadingDialog = new LoadingDialog(this, 2);
		loadingDialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// cancel(false) drops a login that has not started but lets a running one finish.
				if (null != future && !future.isDone()) {
					future.cancel(false);
				}
			}
		});

		//receive login success action
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.renrotro.mengyue.login.success");
		// Unregistered in onDestroy. The receiver field is initialized when the object is
		// constructed, before onCreate, so it is already set here.
		this.registerReceiver(receiver, intentFilter);

		//get intent action
		Intent intent = this.getIntent();
		action = intent.getAction();

		// dbUtil is inherited. It is created here to read the saved password and created again
		// after a successful login.
		dbUtil = new DBUtil(this);
		//autologin
		String account = SharedPreferencesUtil.getLastLoginAccount(this);
		accountEdit.setText(account);
		//restore saved password
		if (SharedPreferencesUtil.getAutoLoginStatus(this) && !StringUtil.isEmpty(account)) {
			String lastPsw = dbUtil.getLastLoginAccountPsw(account);
			pswEdit.setText(lastPsw);
		}

	}

	/**
	 * Both fields are checked for emptiness before the phone format, and only the first failure is
	 * shown.
	 */
	private void attemptLogin(){
		String account =  accountEdit.getText().toString();
		String psw = pswEdit.getText().toString();
		if (StringUtil.isEmpty(account)) {
			ToastUtil.showToast(this, this.getString(R.string.register_username_empty));
		}

		else if (StringUtil.isEmpty(psw)) {
			ToastUtil.showToast(this,  this.getString(R.string.register_psw_empty));
		}
		
		else if(!StringUtil.checkMobileNumber(account)){
			//1--判断手机号是否符合格式；
			ToastUtil.showToast(this,  this.getString(R.string.register_username_fault));
	
		}
		else {
			//post http login
			loadingDialog.show();
			// The runnable receives this activity, its handler and the text read again from both
			// fields; the third argument is passed as is.
			LoginRunnable loginRunnable = new LoginRunnable(this,handler, 65535,accountEdit.getText().toString() ,pswEdit.getText().toString());
			future = executor.submit(loginRunnable);

		}
	}

    /**
     * Success is a head ret of "0". The typed password is attached to the bean before
     * saveLoginUser stores it with the account. The push and customer-service addresses from the
     * reply's XMPP section are converted by IMUtil and saved under the user's id. Any other ret
     * shows the server's reason.
     */
    final void handleLoginResult(){

		if (loginBean.getHead().getRet().equals("0")) {
			String psw = pswEdit.getText().toString();
			loginBean.setPsw(psw);

			SharedPreferencesUtil.saveLoinAccount(this,accountEdit.getText().toString());

			//save login info
			dbUtil = new DBUtil(this);
			dbUtil.saveLoginUser(loginBean,accountEdit.getText().toString());
			
			//save push and customservice im account
			dbUtil.saveSystemServiceIMAccount(IMUtil.getReceiveIMaccount(loginBean.getXmpp().getPush_service()),
					IMUtil.getReceiveIMaccount(loginBean.getXmpp().getCustomer_service()),
					loginBean.getUser().getId());
			
			// Cleared before the broadcast, so the exit-on-Back path no longer applies once login
			// succeeds.
			action = null;
			ToastUtil.showToast(this, getString(R.string.login_success));
			// Received by this activity's own LoginSuccessReceiver and by any other receiver
			// registered for the same action.
			sendBroadcast(new Intent("com.renrotro.mengyue.login.success"));

		}else {
			ToastUtil.showToast(this,loginBean.getHead().getReason());
		}

	}

    private Handler handler = new LoginHandler(this);

    private BroadcastReceiver receiver = new LoginSuccessReceiver(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_btn:
			Intent registerIntent = new Intent(this, RegistActivity.class);
			this.startActivity(registerIntent);
			break;

		case R.id.forget_btn:
			Intent forgetIntent = new Intent(this, ForgetPswActivity.class);
			this.startActivity(forgetIntent);
			break;

		case R.id.title_submit_btn:
			attemptLogin();

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back exits the application only when the screen was launched with the XMPP
		// login-conflict action and no login has succeeded since. The method then returns false
		// after asking the application to exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (action != null && action.equals(ActionUtil.XMPP_LOGIN_CONFICT)) {
				MyApplication.getInstance().exit();
				flag = false;
			}else {
				flag = super.onKeyDown(keyCode, event);
			}
		}else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
