/*
 * Screen for reporting an item. The ticked reason boxes are combined into one bitmask, and a
 * ReportRunnable posts it on a single worker thread. The runnable stores the server reply in
 * responseHead and signals ReportHandler. The handler then calls onReportResult on the main
 * thread, which toasts and closes the screen on success. The item's type and id arrive as intent
 * extras read in onCreate, before any submit can happen.
 */
package com.renrotro.mengyue.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ToastUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ReportActivity extends Activity implements OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	private Button submitButton;

	private CheckBox[] reasonCheckBoxes;

	/**
	 * One worker thread, so repeated submits run one after another, never in parallel.
	 */
	protected ExecutorService executor = Executors.newSingleThreadExecutor();
	protected Future<Object> future;
	/**
	 * Built with the activity on the main thread, so results come back on the main looper, where
	 * views and toasts may be used.
	 */
	Handler handler = new ReportHandler(this);

	private int reportType;
	private String objId;
	ResponseHeadBean responseHead;
	DBUtil dbUtil;

	/**
	 * Maps a checkbox index to its ReportUtil bit: index 0 gives 1 and index 4 gives 16. Any other
	 * index gives 0, which adds nothing to the mask.
	 */
	private int reasonToFlag(int index) {
		int flag = 0;
		switch (index) {
		case 0:
			flag = ReportUtil.RESON_1;
			break;
		case 1:
			flag = ReportUtil.RESON_2;
			break;
		case 2:
			flag = ReportUtil.RESON_3;
			break;
		case 3:
			flag = ReportUtil.RESON_4;
			break;
		case 4:
			flag = ReportUtil.RESON_5;
			break;
		default:
			break;
		}
		return flag;
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.diary_title);
		titleView.setText(getString(R.string.report));

		submitButton = (Button) findViewById(R.id.right_btn);
		submitButton.setText(getString(R.string.submit));
		submitButton.setBackgroundResource(R.drawable.bt_bg_orange);
		submitButton.setOnClickListener(this);

		reasonCheckBoxes = new CheckBox[5];
		reasonCheckBoxes[0] = (CheckBox) findViewById(R.id.report_reason_cb_1);
		reasonCheckBoxes[1] = (CheckBox) findViewById(R.id.report_reason_cb_2);
		reasonCheckBoxes[2] = (CheckBox) findViewById(R.id.report_reason_cb_3);
		reasonCheckBoxes[3] = (CheckBox) findViewById(R.id.report_reason_cb_4);
		reasonCheckBoxes[4] = (CheckBox) findViewById(R.id.report_reason_cb_5);

	}

	private void submitReport() {
		// Example: with boxes 0 and 2 ticked the mask is 1 | 4 = 5. With none ticked it stays 0,
		// and only a toast is shown.
		int flag = 0;
		for (int i = 0; i < reasonCheckBoxes.length; i++) {
			if (true == reasonCheckBoxes[i].isChecked()) {
				if (0 == flag) {
					flag = reasonToFlag(i);
				} else {
					flag = flag | reasonToFlag(i);
				}
			}
		}
		if (0 == flag) {
			ToastUtil.showToast(this, getString(R.string.reson_toast));
		} else {
			future = (Future<Object>) executor.submit(new ReportRunnable(this, reportType, flag, objId));
		}
	}

	final void onReportResult() {
		// A ret of "0" counts as success. Any other value shows the server's reason text and keeps
		// the screen open for another try.
		if (responseHead.getRet().equals("0")) {
			ToastUtil.showToast(this, getString(R.string.report_toast));
			this.finish();
		} else {
			ToastUtil.showToast(this, responseHead.getReason());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.right_btn:
			submitReport();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report);
		initViews();
		Intent intent = getIntent();
		// ReportUtil.TYPE_DIARY & ReportUtil.TYPE_TASK
		reportType = intent.getIntExtra("type", 0);
		objId = intent.getStringExtra("obj_id");
	}

	@Override
	protected void onDestroy() {
		// shutdown refuses new submits but lets a queued report finish.
		executor.shutdown();
		super.onDestroy();
	}

}
