/*
 * Worker job that posts one report and hands the reply back through the activity's shared fields
 * and handler.
 */
package com.renrotro.mengyue.report;

import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class ReportRunnable implements Runnable {

	final ReportActivity activity;

	private int type;
	private int flag;
	private String objId;

	public ReportRunnable(ReportActivity activity, int type, int flag, String objId) {
		this.activity = activity;
		this.type = type;
		this.flag = flag;
		this.objId = objId;
	}

	@Override
	public void run() {
		activity.dbUtil = new DBUtil(activity);
		CurrentLoginUser user = activity.dbUtil.getCurrentUser();
		// Stays null when no user is stored and is sent on as null.
		String userId = null;
		if (null != user) {
			userId = user.getId();
		}
		String json = HttpHelper.postHttp(activity, "http://server.example:8088/abuse/new", HttpUtil.requestReport(type, flag, objId, userId));
		// responseHead is written before the message is sent, so onReportResult reads this
		// submit's reply.
		activity.responseHead = HttpUtil.responseHead(activity, json);
		activity.handler.sendEmptyMessage(65535);
	}

}
