/*
 * Logs in from a worker thread, sending username and password with the last stored location. The
 * parsed ResponseLoginBean goes to the handler with code handler_what, stored under
 * RunnableUtil.RESPONSE.
 */
package com.renrotro.mengyue.runnable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renrotro.mengyue.http.ResponseLoginBean;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.lbs.MapUtil;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;

public class LoginRunnable extends BaseRunnable {
	private String username;
	private String password;

	public LoginRunnable(Context context, Handler handler, int handler_what, String username, String password) {
		super();
		this.context = context;
		this.handler = handler;
		this.handler_what = handler_what;
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		// A location bean must already be stored, since its getters are called directly. Longitude
		// and latitude are joined by MapUtil.getLoc, and the address is sent as it is.
		LocationBean bean = SharedPreferencesUtil.getLocationBean(context);
		String json = HttpHelper.postHttp(
				context,
				"http://server.example:8088/user/login",
				HttpUtil.requestLogin(username, password, MapUtil.getLoc(bean.getLongtitude(), bean.getLatitude()),
						bean.getAddress()));
		ResponseLoginBean responseLoginBean = HttpUtil.responseLogin(context, json);
		Message msg = new Message();
		msg.what = handler_what;
		Bundle data = new Bundle();
		data.putSerializable(RunnableUtil.RESPONSE, responseLoginBean);
		msg.setData(data);
		handler.sendMessage(msg);
		super.run();
	}
}
