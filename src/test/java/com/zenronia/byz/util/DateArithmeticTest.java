/*
 * Checks the date helpers against fixed calendar dates given as yyyy-MM-dd strings. Both sides of
 * every check are plain strings or int day counts, so the expected values are computed by hand.
 * The cases cover month ends, leap years, negative offsets and spans, a daylight-saving change, an
 * unparsable input, and the length of the timestamp strings.
 */
package com.zenronia.byz.util;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/**
 * The date arithmetic the report and breeding screens rest on: the previous-month range of the
 * reports (DateSub.getMonthAgo), day counts (DateSub.getDaySub, DaysBetween), due dates
 * (DateSub.DateAdd) and the 114-days-earlier range (DateUtil.getNextDay).
 */
public class DateArithmeticTest {

	/**
	 * Chaining matters: March 31 becomes February 28, then January 28, because the clamped day
	 * carries into the next step.
	 */
	@Test
	public void monthAgoKeepsTheDayOrClampsToTheMonthEnd() {
		assertEquals("2019-02-15", DateSub.getMonthAgo("2019-03-15"));
		assertEquals("2019-02-28", DateSub.getMonthAgo("2019-03-31"));
		// 2020 is a leap year, so the clamp stops at February 29.
		assertEquals("2020-02-29", DateSub.getMonthAgo("2020-03-31"));
		assertEquals("2018-12-01", DateSub.getMonthAgo("2019-01-01"));
		// two months back, as EasyIndexReportActivity chains it
		assertEquals("2019-01-28", DateSub.getMonthAgo(DateSub.getMonthAgo("2019-03-31")));
	}

	@Test
	public void daySubCountsCalendarDaysFromBeginToEnd() {
		assertEquals("0", DateSub.getDaySub("2019-03-01", "2019-03-01"));
		assertEquals("30", DateSub.getDaySub("2019-03-01", "2019-03-31"));
		assertEquals("28", DateSub.getDaySub("2019-02-01", "2019-03-01"));
		// The whole of leap year 2020 lies in the span, giving 366.
		assertEquals("366", DateSub.getDaySub("2020-01-01", "2021-01-01"));
		// A begin date after the end date gives a negative count, not zero.
		assertEquals("-1", DateSub.getDaySub("2019-03-02", "2019-03-01"));
		// across a daylight-saving change the count stays whole days
		assertEquals("214", DateSub.getDaySub("2021-03-01", "2021-10-01"));
	}

	@Test
	public void dateAddGivesTheDueDate() {
		// 已配: due date 114 days after the breeding date
		assertEquals("2019-04-25", DateSub.DateAdd(115 - 1, "2019-01-01"));
		assertEquals("2019-03-01", DateSub.DateAdd(1, "2019-02-28"));
		// A negative offset goes back across the month end: March 30 minus 30 days is February 28
		// in 2019.
		assertEquals("2019-02-28", DateSub.DateAdd(-30, "2019-03-30"));
	}

	@Test
	public void daysBetweenIsTheSpanTheDailyReportsLimitTo31() throws ParseException {
		DaysBetween daysBetween = new DaysBetween();
		// January has 31 days, so the first day of January to the first of February is exactly 31.
		assertEquals(31, daysBetween.stringDaysBetween("2019-01-01", "2019-02-01"));
		assertEquals(32, daysBetween.stringDaysBetween("2019-01-01", "2019-02-02"));
		assertEquals(0, daysBetween.stringDaysBetween("2019-05-05", "2019-05-05"));
		assertEquals(-3, daysBetween.stringDaysBetween("2019-05-05", "2019-05-02"));
	}

	@Test(expected = ParseException.class)
	public void daysBetweenRejectsAnUnparsableDate() throws ParseException {
		// Slashes do not fit the dash-separated form, so parsing fails before any count is made.
		new DaysBetween().stringDaysBetween("2019/01/01", "2019-02-01");
	}

	@Test
	public void nextDayShiftsByTheGivenNumberOfDays() {
		assertEquals("2018-11-08", DateUtil.getNextDay("2019-03-02", "-114"));
		assertEquals("2019-03-03", DateUtil.getNextDay("2019-03-02", "1"));
		assertEquals("2020-02-29", DateUtil.getNextDay("2020-02-28", "1"));
	}

	@Test
	public void timestampsUseTheSqliteDatetimeForm() throws ParseException {
		// ts columns are compared with rows written by datetime('now')
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateUtil.getToday());
		// 19 characters is the length of yyyy-MM-dd HH:mm:ss.
		assertEquals(19, DateUtil.getToday().length());
		assertEquals(10, DateUtil.getyymmddShort().length());
		assertEquals("2019-03-02", DateUtil.toString(new SimpleDateFormat("yyyy-MM-dd").parse("2019-03-02"), "yyyy-MM-dd"));
	}

	@Test
	public void timeCompareOrdersTheSearchRange() {
		// Only the sign of timeCompare is checked, not its size.
		assertEquals(true, DateFormat.timeCompare("2019-03-02", "2019-03-01") > 0);
		assertEquals(0, DateFormat.timeCompare("2019-03-01", "2019-03-01"));
		assertEquals(true, DateFormat.timeCompare("2019-02-28", "2019-03-01") < 0);
		Calendar calendar = Calendar.getInstance();
		calendar.set(2019, Calendar.MARCH, 2, 12, 0);
		assertEquals("2019-03-02", DateFormat.getTimeStamp("yyyy-MM-dd", calendar.getTimeInMillis()));
	}

}
