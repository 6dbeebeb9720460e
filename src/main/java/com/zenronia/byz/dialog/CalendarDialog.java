/*
 * Shows a single-date calendar picker in a dialog, writes the picked date into the given TextView
 * as zero-padded yyyy-MM-dd, and then dismisses the dialog.
 */
package com.zenronia.byz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmetia.example.calendar.DPMode;
import com.velmetia.example.calendar.DatePicker;
import com.zenronia.byz.R;

import java.util.Calendar;

public class CalendarDialog {

	/**
	 * 日期选择器,选择日期 (yyyy-MM-dd)
	 * 
	 * @param tv
	 *            日期显示位置 标签
	 * @param ctx
	 *            上下文对象
	 */
	public static void openTimeDialog(final TextView tv, final Context ctx) {

		// The dialog is shown first and gets its content later through its window.
		final Dialog dialog = new Dialog(ctx, R.style.myDialog);
		dialog.show();

		DatePicker picker = new DatePicker(ctx);

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so March (2) is passed to the picker as 3.
		int month = calendar.get(Calendar.MONTH) + 1;
		picker.setDate(year, month);
		picker.setFestivalDisplay(false);
		picker.setTodayDisplay(true);
		picker.setHolidayDisplay(false);
		picker.setDeferredDisplay(false);
		picker.setMode(DPMode.SINGLE);
		picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
			@Override
			public void onDatePicked(String date) {
				// The picked string must have three dash-separated parts; indexes 1 and 2 are read
				// without a check.
				String[] dateArray = date.split("-");
				String month1 = dateArray[1];
				String date1 = dateArray[2];
				// 月、日补足两位, e.g. 2017-3-5 becomes 2017-03-05
				if (month1.length() < 2) {
					month1 = "0" + month1;
				}
				if (date1.length() < 2) {
					date1 = "0" + date1;
				}
				tv.setText(dateArray[0] + "-" + month1 + "-" + date1);
				dialog.dismiss();
			}
		});

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setContentView(picker, params);
		dialog.getWindow().setGravity(Gravity.CENTER);

	}
}
