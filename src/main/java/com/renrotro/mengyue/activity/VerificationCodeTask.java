/*
 * Posts the phone number from the activity's input field to the verification-code endpoint, stores
 * the parsed response head in the activity's headBean, then sends empty message 1 to its handler.
 */
package com.renrotro.mengyue.activity;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class VerificationCodeTask implements Runnable{
	final RegistActivity activity;

	VerificationCodeTask(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 调用发送验证码的HTTP接口
		String result = null;
		String url = "http://app.example:8088/user/getverificationcode";
		result = HttpHelper.postHttp(activity,
				url, HttpUtil.requestVerify(activity.phoneEdit
				.getText().toString()));
		// The assignment comes before the message, so the value is already in place when message 1
		// is handled.
		activity.headBean = HttpUtil.responseHead(activity,
				result);

		activity.handler.sendEmptyMessage(1);
	}
};
