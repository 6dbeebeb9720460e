/*
 * Shares one InputFilter that rejects any edit leaving more than two characters after the first
 * decimal point.
 */
package com.zenronia.byz.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字输入过滤: 小数点后最多两位
 */
public class EditInputFilter {

	private static final int DECIMAL_DIGITS = 2;

	public static final InputFilter switchFilter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// The filter rebuilds the text as it would be after the edit: the part before the
			// change, the inserted text, then the rest.
			String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
					+ dest.subSequence(dend, dest.length());
			int dot = result.indexOf('.');
			if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
				// Returning the replaced span keeps the old text, which cancels the edit; for
				// example typing 1 after "3.14" would give "3.141" and is refused.
				return dest.subSequence(dstart, dend);
			}
			// null accepts the edit as typed.
			return null;
		}
	};

}
