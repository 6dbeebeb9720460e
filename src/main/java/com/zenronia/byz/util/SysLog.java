/*
 * Appends a timestamped line of time, title and message, ended by CRLF, to byz.log at the external
 * storage root; the path is fixed when the class loads, and a failed write is silently ignored.
 */
package com.zenronia.byz.util;

import android.os.Environment;

/**
 * 日志
 */
public class SysLog {


	static String appLogPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/byz.log";

	public static void appError(String title, String message) {
		String time = "yyyy-MM-dd hh:mm ss";
		String systime = DateFormat.formateTime(System.currentTimeMillis(), time);
		String data = systime + "  " + title + "  " + message + "\r\n";
		try {
			FileUtils.writeFileData(appLogPath, data, true);
		} catch (Exception e) {
			
		}
	}


}
