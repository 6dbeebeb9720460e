package com.zenronia.byz.util;

import java.math.BigDecimal;

public class NumberFormatUtil {

	public static double getValidNumber(float floatnumbers,int validNum) {

		float tempFloatValue = floatnumbers;

	    // new BigDecimal(float) keeps the float's exact binary value, so 2.675f (really
	    // 2.67499995...) rounded to 2 places gives 2.67, not 2.68.
	    BigDecimal bd =new BigDecimal(tempFloatValue).setScale(validNum, BigDecimal.ROUND_HALF_UP);
	    double f1 = bd.doubleValue();
		return f1;
	}

}
