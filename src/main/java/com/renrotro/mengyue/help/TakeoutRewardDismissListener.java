/*
 * When the reward chooser closes, stores its value as the activity's reward and shows it with the
 * currency label.
 */
package com.renrotro.mengyue.help;

import android.widget.PopupWindow;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.StringUtil;

class TakeoutRewardDismissListener implements PopupWindow.OnDismissListener {
	
	final PublishTakeoutActivity activity;

	TakeoutRewardDismissListener(PublishTakeoutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.reward = activity.rewardChooser.getRemuneration();
		// An empty value still replaces reward but leaves the old label showing; validateInput
		// then rejects the empty reward.
		if(!StringUtil.isEmpty(activity.reward)) {
			activity.rewardText.setText(activity.reward + activity.getString(R.string.common_rmb));
		}
	}
}
