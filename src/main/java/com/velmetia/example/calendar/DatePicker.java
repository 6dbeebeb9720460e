/*
 * Builds a month calendar entirely in code: a title row with previous and next arrows, a fixed row
 * of weekday names, and a container of week rows that buildDays refills. year and month are the
 * shared state. The arrow handlers, setDate and setTodayDisplay change that state and then call
 * buildDays, which rewrites the title and recreates every day cell. Each day cell's click listener
 * reads mode, the listener, year and month at click time, and uses the day number captured when
 * the cell was built.
 */
package com.velmetia.example.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 月历日期选择控件: 标题栏可切换上/下月, 点击某一天时以"年-月-日"(月、日不补零, 如2019-3-5)回调。
 * 本控件不显示节日、假期和补休标记, 对应的开关不起作用。
 */
public class DatePicker extends LinearLayout {

	private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

	private int year;
	private int month;// 1-12
	/**
	 * When true, the cell for today's date is drawn in red.
	 */
	private boolean todayDisplay = true;
	private DPMode mode = DPMode.SINGLE;
	private OnDatePickedListener onDatePickedListener;

	private TextView tvTitle;
	private LinearLayout llDays;

	public interface OnDatePickedListener {
		void onDatePicked(String date);
	}

	public DatePicker(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to keep month in 1-12.
		month = c.get(Calendar.MONTH) + 1;
		// initTitle must run before buildDays, which writes tvTitle; llDays must also exist first.
		// The order of these calls is the vertical order of the rows.
		initTitle();
		initWeek();
		llDays = new LinearLayout(context);
		llDays.setOrientation(VERTICAL);
		addView(llDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		buildDays();
	}

	private int dp(int value) {
		// Converts dp to pixels, rounded to the nearest pixel; for example, 44 dp at density 1.5
		// gives 66 px.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private void initTitle() {
		LinearLayout llTitle = new LinearLayout(getContext());
		llTitle.setOrientation(HORIZONTAL);
		llTitle.setGravity(Gravity.CENTER_VERTICAL);
		TextView tvPrev = newCell("<");
		tvPrev.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back from January wraps to December of the previous year.
				if (month == 1) {
					year--;
					month = 12;
				} else {
					month--;
				}
				buildDays();
			}
		});
		TextView tvNext = newCell(">");
		tvNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going forward from December wraps to January of the next year.
				if (month == 12) {
					year++;
					month = 1;
				} else {
					month++;
				}
				buildDays();
			}
		});
		tvTitle = newCell("");
		// With weights 1:5:1 the title takes 5/7 of the row's width and each arrow 1/7.
		llTitle.addView(tvPrev, new LayoutParams(0, dp(44), 1));
		llTitle.addView(tvTitle, new LayoutParams(0, dp(44), 5));
		llTitle.addView(tvNext, new LayoutParams(0, dp(44), 1));
		addView(llTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private void initWeek() {
		LinearLayout llWeek = new LinearLayout(getContext());
		llWeek.setOrientation(HORIZONTAL);
		for (String name : WEEK_NAMES) {
			TextView tv = newCell(name);
			tv.setTextColor(Color.GRAY);
			// Weight 1 each, so the seven names share the width equally; the Sunday-first order
			// matches the column buildDays derives from DAY_OF_WEEK.
			llWeek.addView(tv, new LayoutParams(0, dp(32), 1));
		}
		addView(llWeek, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private TextView newCell(String text) {
		TextView tv = new TextView(getContext());
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setText(text);
		return tv;
	}

	// 按当前年月重建日期格子: 每行7天, 周日在前
	private void buildDays() {
		tvTitle.setText(year + "年" + month + "月");
		llDays.removeAllViews();
		Calendar c = Calendar.getInstance();
		int todayYear = c.get(Calendar.YEAR);
		int todayMonth = c.get(Calendar.MONTH) + 1;
		int today = c.get(Calendar.DAY_OF_MONTH);
		// clear drops today's time and other fields, so set yields exactly the first day of the
		// shown month.
		c.clear();
		c.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the number of blank
		// leading cells; March 2019 starts on a Friday (6), which gives 5 blanks.
		int firstWeekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
		// getActualMaximum accounts for month length and leap years, so February gives 28 or 29.
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		LinearLayout row = null;
		// For March 2019 there are 5 + 31 = 36 cells, and a new row starts at every multiple of 7,
		// which makes 6 rows.
		for (int i = 0; i < firstWeekDay + days; i++) {
			if (i % 7 == 0) {
				row = new LinearLayout(getContext());
				row.setOrientation(HORIZONTAL);
				llDays.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			if (i < firstWeekDay) {
				row.addView(newCell(""), new LayoutParams(0, dp(40), 1));
				continue;
			}
			// The first real cell, i = firstWeekDay, is day 1.
			final int day = i - firstWeekDay + 1;
			TextView tv = newCell(String.valueOf(day));
			if (todayDisplay && year == todayYear && month == todayMonth && day == today) {
				tv.setTextColor(Color.RED);
			}
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mode == DPMode.SINGLE && onDatePickedListener != null) {
						// Fires only in SINGLE mode with a listener set; otherwise the tap does
						// nothing.
						onDatePickedListener.onDatePicked(year + "-" + month + "-" + day);
					}
				}
			});
			row.addView(tv, new LayoutParams(0, dp(40), 1));
		}
		// 补齐最后一行
		while (row != null && row.getChildCount() < 7) {
			row.addView(newCell(""), new LayoutParams(0, dp(40), 1));
		}
	}

	/**
	 * 显示的年月, month为1-12
	 */
	public void setDate(int year, int month) {
		this.year = year;
		this.month = month;
		// The values are stored as given, and the grid is redrawn at once.
		buildDays();
	}

	public void setFestivalDisplay(boolean festivalDisplay) {
	}

	public void setTodayDisplay(boolean todayDisplay) {
		this.todayDisplay = todayDisplay;
		buildDays();
	}

	public void setHolidayDisplay(boolean holidayDisplay) {
	}

	public void setDeferredDisplay(boolean deferredDisplay) {
	}

	public void setMode(DPMode mode) {
		// No rebuild is needed because the mode is read when a cell is clicked, so existing cells
		// follow it at once.
		this.mode = mode;
	}

	public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
		// Read at click time; passing null turns the callback off.
		this.onDatePickedListener = onDatePickedListener;
	}

}
