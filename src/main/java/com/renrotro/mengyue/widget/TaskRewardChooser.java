package com.renrotro.mengyue.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.renrotro.mengyue.R;

/**
 * Shows itself at the bottom of the parent at once with the current reward; "确定" keeps what was
 * typed (possibly empty), any other dismissal keeps the reward it started from.
 */
public class TaskRewardChooser extends PopupWindow implements View.OnClickListener {
	private EditText rewardEdit;
	private String remuneration;

	public TaskRewardChooser(Context context, View parent, String reward) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.widget_task_reward_chooser, null);
		rewardEdit = (EditText) contentView.findViewById(R.id.task_reward_edit);
		Button okButton = (Button) contentView.findViewById(R.id.task_reward_ok);
		okButton.setOnClickListener(this);

		// Kept as the answer until the button is pressed, so dismissing by back or an outside
		// touch returns this starting reward.
		remuneration = reward;
		rewardEdit.setText(reward);

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// An empty background is still set because, without one, older platforms don't dismiss the
		// popup on back or an outside touch.
		setBackgroundDrawable(new BitmapDrawable());
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public String getRemuneration() {
		return remuneration;
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so input of only spaces becomes an empty reward rather than the previous one.
		remuneration = rewardEdit.getText().toString().trim();
		dismiss();
	}
}
