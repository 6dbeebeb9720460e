/*
 * Builds codes from the current time, formatted in the default time zone as yyMMddHHmm (ten
 * digits), followed by random parts; getDateString returns the stamp alone.
 */
package com.zenronia.byz.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetCode {
	public String getCode() {
		String ss = "";
		for (int i = 0; i < 5; i++) {
			// Math.random() * 26 + 'A' lies in [65, 91), so the cast yields 'A' through 'Z'.
			char cc = (char) (Math.random() * 26 + 'A');
			ss += cc;
		}

		Date myDate = new Date(System.currentTimeMillis());
		// 获取今日日期
		int randomnum = (int) (Math.random() * 90000 + 10000);
		SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmm");
		String dateString = formatter.format(myDate);
		return dateString + randomnum + ss;
	}

	public String getCodes() {
		String code = "";
		for (int i = 0; i < 6; i++) {
			char cc = (char) (Math.random() * 26 + 'A');
			code += cc;
		}
		Date myDate = new Date(System.currentTimeMillis());
		// 获取今日日期
		SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmm");
		String dateString = formatter.format(myDate);
		// Sixteen characters: ten date digits followed by six letters.
		return dateString + code;
	}

	public String getDateString() {
		Date myDate = new Date(System.currentTimeMillis());
		// 获取今日日期
		SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmm");
		String dateString = formatter.format(myDate);
		return dateString;
	}

}
