/*
 * When the time chooser closes, stores the chosen time. An unexpired time is shown; an expired
 * time is reset to 0 with an empty label and a toast.
 */
package com.renrotro.mengyue.help;

import android.widget.PopupWindow;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.ToastUtil;

class TakeoutTimeDismissListener implements PopupWindow.OnDismissListener {
	
	final PublishTakeoutActivity activity;

	TakeoutTimeDismissListener(PublishTakeoutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.taskTime = activity.timeChooser.getSelectTime();
		//判断是否过期，如果过期则不显示
		if(!DateUtil.isExpired(activity.taskTime)) {
			activity.timeText.setText(DateUtil.getTaskSelectTime(activity.taskTime));
		}else {
			// Zero marks the time as unset, so validateInput blocks submission until a valid time
			// is chosen.
			activity.taskTime = 0l;
			activity.timeText.setText("");
			ToastUtil.showToast(activity, activity.getResources().getString(R.string.common_time_invalid));
		}
	}
}
