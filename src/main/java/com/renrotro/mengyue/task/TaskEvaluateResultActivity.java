/*
 * Shows the ratings both parties left on one task. On creation it reads task_id, starts an
 * animated loading overlay and submits a fetch to the executor. handleResponse runs once response
 * is filled: on ret "0" bindData fills a panel for the current user from getMine and one for the
 * other party from getOthers, and on failure a toast shows the server's reason. Each panel is
 * hidden when its bean or its user is null, and both paths stop the overlay. parseReasons turns
 * each reason bit flag into text labels, and createReasonTag turns each label into a tag view.
 */
package com.renrotro.mengyue.task;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseTaskGetEvaluateBean;
import com.renrotro.mengyue.profile.ProfileUtil;
import com.renrotro.mengyue.task.model.TaskEvaluateBean;
import com.renrotro.mengyue.task.utils.TaskUtil;
import com.renrotro.mengyue.utils.CellUtil;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.AutoLineFeedLayout;
import com.renrotro.mengyue.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TaskEvaluateResultActivity extends BaseActivity {
	private ImageButton backButton;
	private TextView titleView;
	private CircleImageView selfAvatar;
	private ImageView selfSexIcon;
	private TextView selfNick;
	private AutoLineFeedLayout selfReasonLayout;
	private List<String> selfReasons;
	private TextView selfDescription;
	private ImageView selfLevelIcon;
	private RelativeLayout selfPanel;
	private CircleImageView otherAvatar;
	private ImageView otherSexIcon;
	private TextView otherNick;
	private AutoLineFeedLayout otherReasonLayout;
	private List<String> otherReasons;
	private TextView otherDescription;
	private ImageView otherLevelIcon;
	private RelativeLayout otherPanel;

	private LinearLayout loadingLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;

	String taskId;
	ResponseTaskGetEvaluateBean response;
	private String imageHost;
	Handler handler = new EvaluateResultHandler(this);

	/**
	 * Builds one tag view: 14sp white text, 7dp padding and 2dp margins on every side, with dp
	 * converted to pixels for this screen, on the bg_notice_tag background.
	 */
	private TextView createReasonTag(String text) {
		TextView tv = new TextView(this);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int pading = CellUtil.dip2px(this, 7);
		int margins = CellUtil.dip2px(this, 2);
		layout.setMargins(margins, margins, margins, margins);
		tv.setPadding(pading, pading, pading, pading);
		tv.setLayoutParams(layout);
		tv.setBackgroundResource(R.drawable.bg_notice_tag);
		tv.setText(text);
		return tv;
	}

	/**
	 * Tests each EVALUATE_EXCEPTION bit in a fixed order, so labels always come out in order 1 to
	 * 5 whatever order the boxes were ticked in. A flag holding EVALUATE_EXCEPTION_2 and
	 * EVALUATE_EXCEPTION_4 yields two labels, the second and the fourth; a flag of 0 yields an
	 * empty list.
	 */
	private List<String> parseReasons(int flag) {
		List<String> reasons = new ArrayList<String>();
		if ((flag & TaskUtil.EVALUATE_EXCEPTION_1) > 0) {
			reasons.add("不守时");
		}
		if ((flag & TaskUtil.EVALUATE_EXCEPTION_2) > 0) {
			reasons.add("费用纠纷");
		}
		if ((flag & TaskUtil.EVALUATE_EXCEPTION_3) > 0) {
			reasons.add("态度不好");
		}
		if ((flag & TaskUtil.EVALUATE_EXCEPTION_4) > 0) {
			reasons.add("失去联络");
		}
		if ((flag & TaskUtil.EVALUATE_EXCEPTION_5) > 0) {
			reasons.add("其他");
		}
		// The joined labels only feed the debug log; the returned list is unaffected.
		String tag = "";
		for (int i = 0; i < reasons.size(); i++) {
			tag = tag + reasons.get(i);
		}
		Log.d("tag result", tag);
		return reasons;
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.header_back_btn);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText(getString(R.string.rating_result));
		selfAvatar = (CircleImageView) findViewById(R.id.self_avatar);
		selfSexIcon = (ImageView) findViewById(R.id.self_sex_icon);
		selfNick = (TextView) findViewById(R.id.self_nick);
		selfReasonLayout = (AutoLineFeedLayout) findViewById(R.id.self_reason_tag_layout);
		selfDescription = (TextView) findViewById(R.id.self_description);
		selfLevelIcon = (ImageView) findViewById(R.id.self_level_icon);
		selfPanel = (RelativeLayout) findViewById(R.id.self_panel);
		otherAvatar = (CircleImageView) findViewById(R.id.other_avatar);
		otherSexIcon = (ImageView) findViewById(R.id.other_sex_icon);
		otherNick = (TextView) findViewById(R.id.other_nick);
		otherReasonLayout = (AutoLineFeedLayout) findViewById(R.id.other_reason_tag_layout);
		otherDescription = (TextView) findViewById(R.id.other_description);
		otherLevelIcon = (ImageView) findViewById(R.id.other_level_icon);
		otherPanel = (RelativeLayout) findViewById(R.id.other_panel);

		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();

		taskId = getIntent().getStringExtra("task_id");

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading);
		// The loading image's drawable must be an AnimationDrawable or this cast throws.
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

		// The overlay is shown before the fetch is submitted so it covers the whole request;
		// handleResponse hides it on every outcome.
		setLoading(true);

		future = executor.submit(new FetchRatingListRunnable(this));
	}

	private void setLoading(boolean enable) {
		if (enable) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingAnimation.start();
		} else {
			loadingLayout.setVisibility(View.GONE);
			loadingAnimation.stop();
		}
	}

	/**
	 * The parameter is reused to hold the result, so for the three known levels the returned value
	 * is a drawable resource id.
	 */
	private int levelToIcon(int level) {
		switch (level) {
		case TaskUtil.EVALUATE_LEVEL_GOOD: {
			level = R.drawable.rating_smile;
			break;
		}
		case TaskUtil.EVALUATE_LEVEL_COOL: {
			level = R.drawable.rating_dull;
			break;
		}
		case TaskUtil.EVALUATE_LEVEL_BAD: {
			level = R.drawable.rating_frown;
			break;
		}
		}
		return level;
	}

	private void bindData() {
		// Both the bean and its user are required, since the avatar, sex icon and nick all read
		// from the user.
		if (response.getMine() != null && response.getMine().getUser() != null) {
			TaskEvaluateBean self = response.getMine();
			imageLoader.displayImage(ImageUtil.getImageUrl(imageHost, self
					.getUser().getFace(), ImageUtil.SIZE_SMALL), selfAvatar,
					imageOptionsDefaultFace);
			selfSexIcon
					.setImageResource(ProfileUtil.getSexImage(self.getUser()
							.getSex()));
			selfNick.setText(self.getUser().getNick());
			selfDescription.setText(self.getDescription());
			selfLevelIcon.setImageResource(levelToIcon(self.getLevel()));

			int selfFlag = response.getMine().getException();
			// A new list per bind, filled from the parsed flag; each label becomes one tag
			// appended to the layout.
			selfReasons = new ArrayList<String>();
			selfReasons.addAll(parseReasons(selfFlag));
			for (int i = 0; i < selfReasons.size(); i++) {
				selfReasonLayout.addView(createReasonTag(selfReasons.get(i)));
			}
			selfPanel.setVisibility(View.VISIBLE);
		} else {
			selfPanel.setVisibility(View.GONE);
		}
		if (response.getOthers() != null
				&& response.getOthers().getUser() != null) {
			TaskEvaluateBean others = response.getOthers();
			imageLoader.displayImage(ImageUtil.getImageUrl(imageHost, others
					.getUser().getFace(), ImageUtil.SIZE_SMALL), otherAvatar,
					imageOptionsDefaultFace);
			otherSexIcon.setImageResource(ProfileUtil.getSexImage(others
					.getUser().getSex()));
			otherNick.setText(others.getUser().getNick());
			otherDescription.setText(others.getDescription());
			otherLevelIcon.setImageResource(levelToIcon(others.getLevel()));

			int otherFlag = response.getOthers().getException();
			otherReasons = new ArrayList<String>();
			otherReasons.addAll(parseReasons(otherFlag));
			for (int i = 0; i < otherReasons.size(); i++) {
				otherReasonLayout.addView(createReasonTag(otherReasons.get(i)));
			}
			// Only the other party's avatar is clickable, and its listener receives that party's
			// bean.
			otherAvatar.setOnClickListener(new EvaluateUserClickListener(this,
					others));
			otherPanel.setVisibility(View.VISIBLE);
		} else {
			otherPanel.setVisibility(View.GONE);
		}
	}

	final void handleResponse() {
		// Requires response and its head to be filled before this runs; only a ret of "0" binds
		// data.
		if (response.getHead().getRet().equals("0")) {
			bindData();
		} else {
			ToastUtil.showToast(this, response.getHead().getReason());
		}
		setLoading(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_btn: {
			finish();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_evaluate_result);
		initViews();
	}
}
