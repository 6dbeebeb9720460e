/*
 * True for null, empty or whitespace-only strings, since the value is trimmed before the
 * comparison.
 */
package com.zenronia.byz.util;

public class StringUtil {

	public static boolean equalsNullOrEmpty(String res) {
		if(res == null || res.trim().equals("")){
			return true;
		}
		return false;
	}

}
