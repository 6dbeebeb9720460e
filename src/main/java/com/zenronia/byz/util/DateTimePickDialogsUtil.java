/*
 * Builds and shows a year-and-month picker out of two NumberPickers in an AlertDialog. The start
 * value comes from the first two "-" separated parts of initDateTime. Confirming writes the chosen
 * year and month into the EditText; cancelling leaves it unchanged.
 */
package com.zenronia.byz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 月份选择对话框: 选中的年月以"yyyy年MM月份"写入输入框
 */
public class DateTimePickDialogsUtil {

	private Activity activity;
	private String initDateTime;

	/**
	 * @param initDateTime 对话框打开时显示的年月, yyyy-MM或yyyy-MM-dd; 为空或无法解析时为当前月
	 */
	public DateTimePickDialogsUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public AlertDialog dateTimePicKDialog(final EditText inputDate) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, while the month picker runs from 1 to 12, hence the +1.
		int month = calendar.get(Calendar.MONTH) + 1;
		if (initDateTime != null) {
			// Only the first two parts are read, so both "2019-07" and "2019-07-15" start on July
			// 2019.
			String[] parts = initDateTime.split("-");
			if (parts.length >= 2) {
				try {
					// The year is assigned before the month is parsed, so "2019-xx" keeps year
					// 2019 and the current month.
					year = Integer.parseInt(parts[0]);
					month = Integer.parseInt(parts[1]);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		final NumberPicker yearPicker = new NumberPicker(activity);
		// The year wheel covers only 1900 to 2100, so a start year outside that range cannot be
		// shown as given.
		yearPicker.setMinValue(1900);
		yearPicker.setMaxValue(2100);
		yearPicker.setValue(year);
		final NumberPicker monthPicker = new NumberPicker(activity);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		monthPicker.setValue(month);
		layout.addView(yearPicker);
		layout.addView(monthPicker);
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("选择月份")
				.setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Month numbers are zero-padded, for example 2019年07月份.
						inputDate.setText(String.format(Locale.CHINA, "%04d年%02d月份", yearPicker.getValue(), monthPicker.getValue()));
					}
				})
				.setNegativeButton("取消", null)
				.create();
		dialog.show();
		return dialog;
	}

}
