/*
 * Opens a standard date picker, already shown, that starts at a given yyyy-MM-dd date or today.
 * The chosen date is written into the given EditText when the user confirms.
 */
package com.zenronia.byz.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框: 选中的日期以yyyy-MM-dd写入输入框
 */
public class DateTimePickDialogUtil {

	private Activity activity;
	private String initDateTime;

	/**
	 * @param initDateTime 对话框打开时显示的日期, yyyy-MM-dd; 为空或无法解析时为今天
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public DatePickerDialog dateTimePicKDialog(final EditText inputDate) {
		Calendar calendar = Calendar.getInstance();
		if (initDateTime != null && initDateTime.length() > 0) {
			try {
				// If parsing fails, the calendar keeps today's date, so a bad string quietly opens
				// on today.
				calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(initDateTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// DatePicker months count from 0, so 1 is added; for example 5 March 2019 arrives
				// as month 2 and is written as 2019-03-05.
				inputDate.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		return dialog;
	}

}
