/*
 * Shows a year picker and, optionally, a month picker in a dialog. The pickers start from the
 * TextView's current text, and on confirm the dialog writes yyyy or yyyy-MM back to it. The four
 * public methods only choose the two flags of showDialog. withMonth adds the month picker. limit
 * caps the year at the current year, and within the current year caps the month at the current
 * month.
 */
package com.zenronia.byz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenronia.byz.R;

import java.util.Calendar;

/**
 * 年份、年月选择器
 * openTimeDialog / openTimeDialog2 pick a year ("yyyy") / a month ("yyyy-MM") no later than the
 * current one (reports); the noLimit versions also offer later years and months (plans).
 */
public class DateDialog {

	/** 最早可选年份 */
	private static final int MIN_YEAR = 2000;
	/** 不限制时当前年份之后可选的年数 */
	private static final int FUTURE_YEARS = 10;

	/** 选择年份,不能超过今年 */
	public void openTimeDialog(TextView tv, Context ctx) {
		showDialog(tv, ctx, false, true);
	}

	/** 选择年月,不能超过本月 */
	public void openTimeDialog2(TextView tv, Context ctx) {
		showDialog(tv, ctx, true, true);
	}

	/** 选择年份,不限制 */
	public void noLimitTimeDialog(TextView tv, Context ctx) {
		showDialog(tv, ctx, false, false);
	}

	/** 选择年月,不限制 */
	public void noLimitTimeDialog2(TextView tv, Context ctx) {
		showDialog(tv, ctx, true, false);
	}

	void showDialog(final TextView tv, Context ctx, final boolean withMonth, final boolean limit) {
		Calendar calendar = Calendar.getInstance();
		final int curYear = calendar.get(Calendar.YEAR);
		final int curMonth = calendar.get(Calendar.MONTH) + 1;

		final Dialog dialog = new Dialog(ctx, R.style.myDialog);
		LinearLayout layout = new LinearLayout(ctx);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout pickers = new LinearLayout(ctx);
		pickers.setOrientation(LinearLayout.HORIZONTAL);
		pickers.setGravity(Gravity.CENTER);

		final NumberPicker yearPicker = new NumberPicker(ctx);
		yearPicker.setMinValue(MIN_YEAR);
		// With limit the years run from 2000 to the current year; without it, ten more years are
		// offered.
		yearPicker.setMaxValue(limit ? curYear : curYear + FUTURE_YEARS);
		yearPicker.setWrapSelectorWheel(false);
		final NumberPicker monthPicker = new NumberPicker(ctx);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		monthPicker.setWrapSelectorWheel(false);

		// 默认显示文本框中的年月,否则当前年月
		int year = curYear;
		int month = curMonth;
		// Text 2016-05 starts the pickers at 2016 and 5. Text that does not parse keeps the
		// current year and month. A year that parses before a failing month is kept.
		String[] text = tv.getText().toString().trim().split("-");
		try {
			year = Integer.parseInt(text[0]);
			if (text.length > 1) {
				month = Integer.parseInt(text[1]);
			}
		} catch (NumberFormatException e) {
		}
		// NumberPicker clamps an out-of-range value when wrapping is off, so a stored 1990 shows
		// as 2000.
		yearPicker.setValue(year);
		if (limit) {
			// 今年只能选到本月
			monthPicker.setMaxValue(yearPicker.getValue() == curYear ? curMonth : 12);
			yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					monthPicker.setMaxValue(newVal == curYear ? curMonth : 12);
				}
			});
		}
		// The month is set after the cap so it gets clamped too. For example, month 12 in the
		// current year becomes the current month.
		monthPicker.setValue(month);

		pickers.addView(yearPicker);
		if (withMonth) {
			pickers.addView(monthPicker);
		}
		layout.addView(pickers);

		TextView confirm = new TextView(ctx);
		confirm.setText("确定");
		confirm.setTextSize(18);
		confirm.setPadding(40, 20, 40, 20);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String date = String.valueOf(yearPicker.getValue());
				if (withMonth) {
					int m = monthPicker.getValue();
					// Single-digit months are zero-padded, so year 2017 and month 3 give 2017-03.
					date = date + "-" + (m < 10 ? "0" + m : String.valueOf(m));
				}
				tv.setText(date);
				dialog.dismiss();
			}
		});
		layout.addView(confirm);

		dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.getWindow().setGravity(Gravity.CENTER);
		// Shown only after the content and gravity are set.
		dialog.show();
	}
}
