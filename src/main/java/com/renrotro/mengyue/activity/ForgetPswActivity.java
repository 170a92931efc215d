/*
 * Lets a user reset a forgotten password by phone. The code button checks the phone number and
 * submits a verification-code task. The submit button checks phone, code and new password, then
 * submits a reset task. Both tasks go to the executor inherited from the base activity, and each
 * stores its Future in the shared future field. Results are read back from the package-visible
 * fields codeBean and resetBean by handleCodeResult and handleResetResult, so those fields must be
 * set before either method runs.
 */
package com.renrotro.mengyue.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.http.ResponseLoginBean;
import com.renrotro.mengyue.listener.HideKeyboardListener;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.LoadingDialog;

/**
 *  修改密码
 *
 */

@SuppressLint("HandlerLeak")
public class ForgetPswActivity extends BaseActivity {
	
	private RelativeLayout rootLayout;
	private Button backButton;
	private Button submitButton;
	/**
	 * Disabled while a code request is pending and enabled again only when the code reply reports
	 * failure.
	 */
	Button codeButton;
	EditText phoneEdit;
	EditText codeEdit;
	EditText pswEdit;
	private LoadingDialog loadingDialog;
	
	/**
	 * Holds the reset reply; handleResetResult reads it without a null check, so it must be set
	 * before that call.
	 */
	ResponseLoginBean resetBean;
	ResponseHeadBean codeBean;
	private final int type = 1;
	
    private void initViews() {
    	rootLayout = (RelativeLayout)findViewById(R.id.rootlayout);
        rootLayout.setOnTouchListener(new HideKeyboardListener(this, rootLayout));
        
		backButton = (Button)this.findViewById(R.id.secondary_title_back_btn);
		backButton.setOnClickListener(this);
		submitButton = (Button)this.findViewById(R.id.title_submit_btn);
		submitButton.setOnClickListener(this);
		codeButton = (Button)this.findViewById(R.id.code_btn);
		codeButton.setOnClickListener(this);
		
		phoneEdit = (EditText)this.findViewById(R.id.phone_edt);
		codeEdit = (EditText)this.findViewById(R.id.code_edt);
		pswEdit = (EditText)this.findViewById(R.id.new_psw_edt);
		
		loadingDialog = new LoadingDialog(this);
		// Runs on any dismissal, by the user or by handleResetResult. cancel(false) stops a task
		// that has not started but lets a running one finish rather than interrupting it.
		loadingDialog.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (null != future && !future.isDone()) {
					future.cancel(false);
				}
			}
		});
    }
    
    /**
     * Stops at the first failure: an empty phone is reported before a bad format. Only a valid
     * number disables the button and submits the verify task, so repeated taps cannot queue a
     * second request.
     */
    private void requestCode(){
    	String phone = phoneEdit.getText().toString();
    	if (StringUtil.isEmpty(phone)) {
			ToastUtil.showToast(this, this.getString(R.string.register_username_empty));
		}else if(!StringUtil.checkMobileNumber(phone)){
			//1--判断手机号是否符合格式；
			ToastUtil.showToast(this, this.getString(R.string.register_username_fault));
			
		}
    	else{
    		codeButton.setEnabled(false);
    		future = executor.submit(new ForgetPswVerifyTask(this));
    	}
    }
    
    /**
     * Checks phone, phone format, code and password in that order and reports only the first
     * problem. The password is only checked for being non-empty.
     */
    private void submitReset(){
    	String phone = phoneEdit.getText().toString();
    	String code = codeEdit.getText().toString();
    	String psw = pswEdit.getText().toString();
    	if (StringUtil.isEmpty(phone)) {
    		ToastUtil.showToast(this,  this.getString(R.string.register_username_empty));
    	} else if(!StringUtil.checkMobileNumber(phone)){
			//1--判断手机号是否符合格式；
			ToastUtil.showToast(this,  this.getString(R.string.register_username_fault));
    		
		} else if (StringUtil.isEmpty(code)) {
			ToastUtil.showToast(this,  this.getString(R.string.register_code_empty));
		}else if (StringUtil.isEmpty(psw)) {
			ToastUtil.showToast(this,  this.getString(R.string.register_psw_empty));
		}else {
			// The dialog goes up before the task is submitted, so its dismiss listener works with
			// the future assigned just below.
			loadingDialog.show();
			future = executor.submit(new ResetPasswordTask(this));
		}
    }
	
	final void handleResetResult(){
		// A head ret of "0" means success and closes the screen. Any other value shows the
		// server's reason and leaves the form open for another try.
		if (resetBean.getHead().getRet().equals("0")) {
			//success
			ToastUtil.showToast(this, this.getString(R.string.reset_success));
			this.finish();
		}else {
			ToastUtil.showToast(this, resetBean.getHead().getReason());
		}
		// Dismissed on both paths, which also runs the dismiss listener's cancel check.
		loadingDialog.dismiss();
	}
	
	final void handleCodeResult(){
		// On failure the reason is shown and the button is enabled again. On success a countdown
		// of 60 runs on its own thread while the button stays disabled here.
		if (!codeBean.getRet().equals("0")) {
			ToastUtil.showToast(this, codeBean.getReason());
			codeButton.setEnabled(true);
		}else{
			new Thread(new CountdownThread(this, 60)).start();
		}
	}
	
	Handler handler = new ForgetPswHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_title_back_btn:
			this.finish();
			break;
			
		case R.id.title_submit_btn:
			//重置密码
			submitReset();
			break;
			
		case R.id.code_btn:
			//获取验证码
			requestCode();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_forget_psw);
		initViews();
    }
	
}
