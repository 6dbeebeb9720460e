/*
 * Compares values as integers after stripping all hyphens, so "12-34" becomes 1234; other
 * non-digit text throws NumberFormatException.
 */
package com.zenronia.byz.util;

import java.util.Comparator;

public class MyComparator implements Comparator<Object> {
	public int compare(Object o1, Object o2) {
		String str1 = String.valueOf(o1).replace("-", "");
		String str2 = String.valueOf(o2).replace("-", "");
		Integer e1 = Integer.parseInt(str1);
		Integer e2 = Integer.parseInt(str2);
		return e1.compareTo(e2);
	}
}
