/*
 * Lets the user rate one task at one of three levels and, for the second or third level, tick up
 * to five reasons before submitting the rating in the background. A click on a radio button or on
 * its label sets ratingIndex and shows or hides the reason panel. submitEvaluation packs the
 * ticked boxes into reasonMask, shows the loading dialog and submits the work to the executor.
 * Once the response field is filled, handleSubmitResult records an analytics event chosen by the
 * intent action, broadcasts a list refresh and finishes. finish then returns a success result to
 * the caller only if a submit succeeded.
 */
package com.renrotro.mengyue.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.task.utils.TaskUtil;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class TaskEvaluateActivity extends BaseActivity {
	private ImageButton backButton;
	private TextView titleView;
	private RadioButton radioFirst;
	private RadioButton radioSecond;
	private RadioButton radioThird;
	private TextView labelFirst;
	private TextView labelSecond;
	private TextView labelThird;
	private ImageView iconFirst;
	private ImageView iconSecond;
	private ImageView iconThird;
	private LinearLayout reasonLayout;
	private CheckBox[] reasonBoxes;
	EditText commentEdit;
	private Button submitButton;
	String taskId;
	/**
	 * Stays at the Java default of 0 until a rating radio button or label is clicked, then holds
	 * one of the TaskUtil level constants.
	 */
	int ratingIndex;
	/**
	 * Bit set of ticked reasons, rebuilt from nothing on every submit so earlier choices never
	 * carry over.
	 */
	int reasonMask;
	ResponseHeadBean response;
	private LoadingDialog loadingDialog;
	private String action;
	/**
	 * Set only after a successful submit response; finish reads it to decide whether to return a
	 * result.
	 */
	private boolean submitted = false;
	Handler handler = new EvaluateHandler(this);

	// Maps a reason checkbox index to its bit in the reason mask.
	private int reasonFlag(int index) {
		// An index outside 0 to 4 leaves flag at 0, so it adds nothing when OR-ed into the mask.
		int flag = 0;
		switch (index) {
		case 0: {
			flag = TaskUtil.EVALUATE_EXCEPTION_1;
			break;
		}
		case 1: {
			flag = TaskUtil.EVALUATE_EXCEPTION_2;
			break;
		}
		case 2: {
			flag = TaskUtil.EVALUATE_EXCEPTION_3;
			break;
		}
		case 3: {
			flag = TaskUtil.EVALUATE_EXCEPTION_4;
			break;
		}
		case 4: {
			flag = TaskUtil.EVALUATE_EXCEPTION_5;
			break;
		}
		}
		return flag;
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.header_back_btn);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText(getString(R.string.evaluate));

		radioFirst = (RadioButton) findViewById(R.id.radio_first);
		radioFirst.setOnClickListener(this);
		radioSecond = (RadioButton) findViewById(R.id.radio_second);
		radioSecond.setOnClickListener(this);
		radioThird = (RadioButton) findViewById(R.id.radio_third);
		radioThird.setOnClickListener(this);

		labelFirst = (TextView) findViewById(R.id.first_text);
		labelFirst.setOnClickListener(this);
		labelSecond = (TextView) findViewById(R.id.second_text);
		labelSecond.setOnClickListener(this);
		labelThird = (TextView) findViewById(R.id.third_text);
		labelThird.setOnClickListener(this);

		iconFirst = (ImageView) findViewById(R.id.first_icon);
		iconSecond = (ImageView) findViewById(R.id.second_icon);
		iconThird = (ImageView) findViewById(R.id.third_icon);

		reasonLayout = (LinearLayout) findViewById(R.id.reason_layout);
		// Array order fixes the index passed to reasonFlag, so reason_1 maps to
		// EVALUATE_EXCEPTION_1 through reason_5 to EVALUATE_EXCEPTION_5.
		reasonBoxes = new CheckBox[5];
		reasonBoxes[0] = (CheckBox) findViewById(R.id.reason_1);
		reasonBoxes[1] = (CheckBox) findViewById(R.id.reason_2);
		reasonBoxes[2] = (CheckBox) findViewById(R.id.reason_3);
		reasonBoxes[3] = (CheckBox) findViewById(R.id.reason_4);
		reasonBoxes[4] = (CheckBox) findViewById(R.id.reason_5);

		commentEdit = (EditText) findViewById(R.id.comment_edit);

		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);

		// Runs before any rating is clicked, so the reason panel starts hidden unless the layout
		// already checks the second or third radio button.
		updateReasonVisibility();

		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();

		// Both values come from the launching intent; TaskListActivity.openEvaluate sets task_id
		// and an action of "mypublish" or "myhelp".
		taskId = getIntent().getStringExtra("task_id");
		action = getIntent().getAction();

		loadingDialog = new LoadingDialog(this);
		// The listener runs whenever the loading dialog closes, including the dismiss at the end
		// of handleSubmitResult.
		loadingDialog
				.setOnDismissListener(new EvaluateDismissCancelListener(this));
	}

	private void updateReasonVisibility() {
		// Reasons apply only to the second and third levels, so the first level hides the panel.
		if (radioThird.isChecked() || radioSecond.isChecked()) {
			reasonLayout.setVisibility(View.VISIBLE);
		} else {
			reasonLayout.setVisibility(View.GONE);
		}
	}

	private void submitEvaluation() {
		reasonMask = 0;
		if (radioThird.isChecked() || radioSecond.isChecked()) {
			for (int i = 0; i < reasonBoxes.length; i++) {
				if (reasonBoxes[i].isChecked()) {
					// The first ticked box sets the mask directly and each later one is OR-ed in,
					// so ticking boxes 0 and 2 gives EVALUATE_EXCEPTION_1 | EVALUATE_EXCEPTION_3.
					// With the first level selected, boxes ticked earlier are ignored.
					if (reasonMask == 0) {
						reasonMask = reasonFlag(i);
					} else {
						reasonMask = reasonMask | reasonFlag(i);
					}
				}
			}
		} else {
			reasonMask = 0;
		}
		// Shown before the task is submitted so it covers the whole request.
		loadingDialog.show();
		future = executor.submit(new SubmitEvaluateRunnable(this));
	}

	final void handleSubmitResult() {
		// Requires response to be filled before this runs. A ret of "0" means success; any other
		// value shows the server's reason and keeps the screen open for another try.
		if (response.getRet().equals("0")) {
			// The action forwarded by the list screen picks which analytics event is recorded.
			if (action.equals("mypublish")) {
				MobclickAgent.onEvent(this, "7-2-4_event_rating");
			} else {
				MobclickAgent.onEvent(this, "7-3-10_event_rating");
			}
			submitted = true;
			// TaskListActivity registers a receiver for this same action.
			sendBroadcast(new Intent("com.renrotro.mengyue.task.list.refresh"));
			ToastUtil.showToast(this, getString(R.string.evalaute_success));
			finish();
		} else {
			ToastUtil.showToast(this, response.getReason());
		}
		// Reached on both outcomes, so the dialog closes even after finish has been called on
		// success.
		loadingDialog.dismiss();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("8-1");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("8-1");
		MobclickAgent.onResume(this);
	}

	@Override
	public void finish() {
		// Only a successful submit returns TaskUtil.RESULT_CODE_SUCCESS; leaving with the back
		// button before that sets no explicit result.
		if (submitted) {
			setResult(TaskUtil.RESULT_CODE_SUCCESS);
		}
		super.finish();
	}

	@Override
	public void onClick(View v) {
		// Each label click repeats its radio button's case, so the text and the button act as one
		// target.
		switch (v.getId()) {
		case R.id.header_back_btn: {
			finish();
			break;
		}
		case R.id.radio_first: {
			radioFirst.setChecked(true);
			ratingIndex = TaskUtil.EVALUATE_LEVEL_GOOD;
			updateReasonVisibility();
			break;
		}
		case R.id.radio_second: {
			radioSecond.setChecked(true);
			ratingIndex = TaskUtil.EVALUATE_LEVEL_COOL;
			updateReasonVisibility();
			break;
		}
		case R.id.radio_third: {
			radioThird.setChecked(true);
			ratingIndex = TaskUtil.EVALUATE_LEVEL_BAD;
			updateReasonVisibility();
			break;
		}
		case R.id.first_text: {
			radioFirst.setChecked(true);
			ratingIndex = TaskUtil.EVALUATE_LEVEL_GOOD;
			updateReasonVisibility();
			break;
		}
		case R.id.second_text: {
			radioSecond.setChecked(true);
			ratingIndex = TaskUtil.EVALUATE_LEVEL_COOL;
			updateReasonVisibility();
			break;
		}
		case R.id.third_text: {
			radioThird.setChecked(true);
			ratingIndex = TaskUtil.EVALUATE_LEVEL_BAD;
			updateReasonVisibility();
			break;
		}
		case R.id.submit: {
			submitEvaluation();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_evaluate);
		initViews();
	}
}
