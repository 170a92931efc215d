/*
 * Runs on the looper of the thread that built it and turns code 65535, sent by ReportRunnable,
 * into onReportResult. Other codes are ignored.
 */
package com.renrotro.mengyue.report;

import android.os.Handler;
import android.os.Message;

class ReportHandler extends Handler {

	final ReportActivity activity;

	ReportHandler(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 65535:
			activity.onReportResult();
			break;
		default:
			break;
		}
	}
}
