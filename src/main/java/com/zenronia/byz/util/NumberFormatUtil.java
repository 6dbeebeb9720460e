package com.zenronia.byz.util;

import java.math.BigDecimal;

public class NumberFormatUtil {

	public static double getValidNumber(float floatnumbers,int validNum) {

	    // Built from the float's shortest decimal string rather than its exact binary value,
	    // so 2.675f (really 2.67499995...) rounded to 2 places gives 2.68.
	    BigDecimal bd =new BigDecimal(Float.toString(floatnumbers)).setScale(validNum, BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

}
