/*
 * Registration screen. Input is validated on the UI thread, network work runs on the inherited
 * executor, and results come back through RegistHandler. A code request disables its button and
 * submits VerificationCodeTask, and message 1 leads to onVerifyCodeResult. Submitting shows the
 * loading dialog and runs RegistRequestTask, and message 65535 leads to onRegistResult, which
 * stores the account and broadcasts login success.
 */
package com.renrotro.mengyue.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.listener.HideKeyboardListener;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.LoadingDialog;

public class RegistActivity extends BaseActivity {

    private RelativeLayout rootLayout;
    // 返回按钮
    private Button backButton;
    // 提交注册按钮
    private Button registButton;

    // 获取验证码按钮
    Button verifyCodeButton;
    // 手机号码输入框
    EditText phoneEdit;
    // 验证码输入框
    EditText verifyCodeEdit;
    // 密码输入框
    EditText passwordEdit;

    // 登录请求返回bean
    ResponseLoginBean loginBean;
    /**
     * Code-request result read by onVerifyCodeResult; package-visible so other classes in the
     * package can fill it.
     */
    ResponseHeadBean headBean;

    /**
     * Shown by regist and dismissed at the end of onRegistResult; each dismissal also fires
     * RegistDismissListener.
     */
    private LoadingDialog loadingDialog;

    // 获取验证码请求类型
    private final int sendCodeType = 1;

    // 广播
    private BroadcastReceiver loginSuccessReceiver = new LoginSuccessReceiver(this);

    /**
     * Created during activity construction on the main thread, so background tasks can post
     * results here and have them handled on the UI thread.
     */
    Handler handler = new RegistHandler(this);


    /**
     * 初始化控件
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_regist);
        rootLayout
                .setOnTouchListener(new HideKeyboardListener(this, rootLayout));
        backButton = (Button) findViewById(R.id.regist_back_btn);
        backButton.setOnClickListener(this);
        registButton = (Button) findViewById(R.id.regist_btn);
        registButton.setOnClickListener(this);
        verifyCodeButton = (Button) findViewById(R.id.verifycall_code_btn);
        verifyCodeButton.setOnClickListener(this);
        // 获取文本框对象
        phoneEdit = (EditText) findViewById(R.id.regist_telephone_edit);
        verifyCodeEdit = (EditText) findViewById(R.id.regist_verify_code_edit);
        passwordEdit = (EditText) findViewById(R.id.regist_password_edit);

        // 初始化登录框
        loadingDialog = new LoadingDialog(RegistActivity.this,
                2);
        // Any dismissal, from onRegistResult or by the user, cancels whatever task future
        // currently holds.
        loadingDialog.setOnDismissListener(new RegistDismissListener(this));

        // 注册广播监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renrotro.mengyue.login.success");
        registerReceiver(loginSuccessReceiver, intentFilter);
    }


    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        // 判断手机号
        String phoneNum = phoneEdit.getText().toString();
        if (StringUtil.isEmpty(phoneNum)) {
            ToastUtil.showToast(RegistActivity.this,
                    getString(R.string.error_phone_empty));
        } else if (!StringUtil.checkMobileNumber(phoneNum)) {
            ToastUtil.showToast(RegistActivity.this,
                    getString(R.string.error_phone));
        } else {
            // 确认发送
            verifyCodeButton.setEnabled(false);
            // The button, disabled above, blocks a second request; it is re-enabled by
            // onVerifyCodeResult on failure or by message 3 when the countdown ends.
            future = executor.submit(new VerificationCodeTask(this));
        }
    }


    /**
     * 执行注册请求
     */
    private void regist() {
        // 判断手机号
        String phoneNum = phoneEdit.getText().toString();
        String verifyCode = verifyCodeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // The first failing check wins: a valid phone with an empty code shows the code-empty
        // toast and never checks the password.
        if (StringUtil.isEmpty(phoneNum)) {
            ToastUtil.showToast(RegistActivity.this,
                    getString(R.string.error_phone_empty));
        } else if (!StringUtil.checkMobileNumber(phoneNum)) {
            ToastUtil.showToast(RegistActivity.this,
                    getString(R.string.error_phone));
        } else if (StringUtil.isEmpty(verifyCode)) {
            ToastUtil.showToast(RegistActivity.this,
                    getString(R.string.verify_code_empty));
        } else if (StringUtil.isEmpty(password)) {
            ToastUtil.showToast(RegistActivity.this,
                    getString(R.string.pasword_empty));
        } else {
            loadingDialog.show();
            // future is overwritten, so a later dismissal cancels only this latest task.
            future = executor.submit(new RegistRequestTask(this));
        }
    }

    /**
     * Runs on the UI thread for message 65535. A null loginBean shows the network-error toast, ret
     * "0" saves the new account, and any other ret shows the server's reason.
     */
    final void onRegistResult() {
        if (loginBean != null) {
            if (loginBean.getHead().getRet().equals("0")) {
                // 刷新登录账号
                SharedPreferencesUtil.saveLoinAccount(RegistActivity.this,
                        phoneEdit.getText().toString());

                dbUtil = new DBUtil(RegistActivity.this);

                // 刷新登录密码
                String psw = passwordEdit.getText().toString();
                // The password comes from the input, not the response, and is put into the bean
                // before saveLoginUser stores it.
                loginBean.setPsw(psw);

                // 刷新登录账号
                SharedPreferencesUtil.saveLoinAccount(RegistActivity.this,
                        phoneEdit.getText().toString());
                dbUtil = new DBUtil(RegistActivity.this);
                // 新用户直接保存
                dbUtil.saveLoginUser(loginBean, phoneEdit.getText().toString());

                // 保存系统服务
                dbUtil.saveSystemServiceIMAccount(
                        // 推送系统服务
                        IMUtil.getReceiveIMaccount(loginBean.getXmpp()
                                .getPush_service()),
                        // 客服系统服务
                        IMUtil.getReceiveIMaccount(loginBean.getXmpp()
                                .getCustomer_service()), loginBean.getUser()
                                .getId());
                // The login-success broadcast that follows is handled by this activity's own
                // receiver and by MainBroadcastReceiver, which reloads the user and starts IM and
                // push.
                ToastUtil.showToast(RegistActivity.this,
                        getString(R.string.success_regist));
                // 注册成功后发送广播进行登录
                sendBroadcast(new Intent("com.renrotro.mengyue.login.success"));
            } else {
                ToastUtil.showToast(RegistActivity.this,
                        loginBean.getHead().getReason());
            }
        } else {
            ToastUtil.showToast(RegistActivity.this, getString(R.string.network_error));
        }
        // Reached on every path, so the dialog always closes and RegistDismissListener cancels the
        // finished future.
        loadingDialog.dismiss();
    }


    /**
     * 验证码返回结果处理
     */
    final void onVerifyCodeResult() {
        // ret "0" starts a 60-second RegistCountdownThread, whose ticks arrive as messages 2 and
        // 3. Otherwise the reason is shown and the button re-enabled.
        if (headBean.getRet().equals("0")) {
            // 倒计时
            new Thread(new RegistCountdownThread(this, 60)).start();
        } else {
            ToastUtil.showToast(RegistActivity.this, headBean.getReason());
            verifyCodeButton.setEnabled(true);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist_back_btn:
                finish();
                break;
            case R.id.regist_btn:
                regist();
                break;
            case R.id.verifycall_code_btn:
                requestVerifyCode();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // initViews must follow setContentView because it looks up every view by id.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initViews so the receiver does not outlive the activity.
        if (loginSuccessReceiver != null) {
            unregisterReceiver(loginSuccessReceiver);
        }
        super.onDestroy();
    }
}
