/*
 * Opens at the bottom of the parent as soon as it is built, with a date picker and a 24-hour time
 * picker set to the given epoch milliseconds. The OK button turns the pickers' values back into
 * milliseconds in the default time zone and stores them in selectTime, which getSelectTime
 * returns.
 */
package com.renrotro.mengyue.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.renrotro.mengyue.R;

import java.util.Calendar;

/**
 * Shows itself at the bottom of the parent at once, starting from the given time; "确定" keeps the
 * picked day and minute, any other dismissal keeps the time it started from.
 */
public class TaskTimeChooser extends PopupWindow implements View.OnClickListener {
	private DatePicker datePicker;
	private TimePicker timePicker;
	private long selectTime;

	public TaskTimeChooser(Context context, View parent, long time) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.widget_task_time_chooser, null);
		datePicker = (DatePicker) contentView.findViewById(R.id.task_time_date);
		timePicker = (TimePicker) contentView.findViewById(R.id.task_time_time);
		Button okButton = (Button) contentView.findViewById(R.id.task_time_ok);
		okButton.setOnClickListener(this);

		selectTime = time;
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, as is DatePicker's month, so it is passed straight
		// through.
		calendar.setTimeInMillis(time);
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public long getSelectTime() {
		return selectTime;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes the seconds and milliseconds, so the stored time falls on a whole minute:
		// picking 9:30 gives 9:30:00.000 of that day.
		calendar.clear();
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		selectTime = calendar.getTimeInMillis();
		dismiss();
	}
}
