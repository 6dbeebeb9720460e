/*
 * Opens a centred single-date calendar dialog and writes the picked date into the given TextView
 * as a zero-padded yyyy-MM-dd string. The picker starts on the current month. A date earlier than
 * today is refused with a toast, and the dialog closes after one pick either way.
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
import com.zenronia.byz.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarNolimitDialog {

	/**
	 * 日期选择器,选择日期
	 * 
	 * @param tv
	 *            日期显示位置 标签
	 * @param ctx
	 *            上下文对象
	 */
	public static void openTimeDialog(final TextView tv, final Context ctx) {

		final Dialog dialog = new Dialog(ctx, R.style.myDialog);
		dialog.show();

		DatePicker picker = new DatePicker(ctx);

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added to get the 1 to 12 month passed to
		// setDate.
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
				// 选择的日期不能小于今天的日期
				Calendar calendar = Calendar.getInstance();
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH) + 1;
				int day = calendar.get(Calendar.DATE);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
				String nowdate = df.format(calendar.getTime());

				// The picked string is split on hyphens into year, month and day, so it must have
				// three parts; the padding below handles one-digit month or day parts.
				String[] dateArray = date.split("-");
				String year1 = dateArray[0];
				String month1 = dateArray[1];
				String date1 = dateArray[2];
				if (month1.length() < 2) {
					month1 = "0" + month1;
				}
				if (date1.length() < 2) {
					date1 = "0" + date1;
				}
				// Example: parts Y, 3 and 5 become Y-03-05, the same fixed width as today's
				// yyyy-MM-dd string.
				String selet_date = dateArray[0] + "-" + month1 + "-" + date1;

				// Removing the hyphens turns each date into a yyyyMMdd number, so integer order
				// matches calendar order; a date equal to today passes.
				int a = Integer.parseInt(selet_date.replace("-", ""));
				int b = Integer.parseInt(nowdate.replace("-", ""));
				if (a < b) {
					ToastUtil.showToast(ctx, "计划日期不能小于当前日期！");
					dialog.dismiss();
				} else {
					tv.setText(selet_date);
					dialog.dismiss();
				}
			}
		});

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setContentView(picker, params);
		dialog.getWindow().setGravity(Gravity.CENTER);

	}
}
