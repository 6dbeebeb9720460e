package com.zenronia.byz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The input rules the add/search screens apply before they send anything, and the permission gate
 * (isLimits) that reads the authorities stored at login.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCheckUtilTest {

	@Test
	public void checkNullTreatsNullEmptyAndBlankAsEmpty() {
		assertTrue(DataCheckUtil.checkNull(null));
		assertTrue(DataCheckUtil.checkNull(""));
		assertTrue(DataCheckUtil.checkNull("   "));
		assertFalse(DataCheckUtil.checkNull(" a "));
	}

	@Test
	public void phoneMustBeElevenDigitsStartingWithOne() {
		assertTrue(DataCheckUtil.checkPhone("13912345678"));
		assertFalse(DataCheckUtil.checkPhone("1391234567"));
		assertFalse(DataCheckUtil.checkPhone("139123456789"));
		assertFalse(DataCheckUtil.checkPhone("23912345678"));
		assertFalse(DataCheckUtil.checkPhone("12912345678"));
		assertFalse(DataCheckUtil.checkPhone("1391234567a"));
		assertFalse(DataCheckUtil.checkPhone(null));
	}

	@Test
	public void passwordAllowsDigitsLettersAndSymbolsOnly() {
		assertTrue(DataCheckUtil.checkPassword("abc123"));
		assertTrue(DataCheckUtil.checkPassword("a.b_c@1!"));
		assertFalse(DataCheckUtil.checkPassword("abc 123"));
		assertFalse(DataCheckUtil.checkPassword("密码123"));
		assertFalse(DataCheckUtil.checkPassword(""));
	}

	@Test
	public void nameIsChineseOrEnglish() {
		assertTrue(DataCheckUtil.checkName("张三"));
		assertTrue(DataCheckUtil.checkName("Tom"));
		assertFalse(DataCheckUtil.checkName("张三1"));
		assertFalse(DataCheckUtil.checkName("Tom Lee"));
		assertFalse(DataCheckUtil.checkName(""));
	}

	@Test
	public void numberRules() {
		// isFloat guards Float.parseFloat on the chart screens: anything it accepts must parse
		for (String s : new String[] {"12", "12.5", "-3.5", "+7"}) {
			assertTrue(s, DataCheckUtil.isFloat(s));
			Float.parseFloat(s);
		}
		assertFalse(DataCheckUtil.isFloat("abc"));
		assertFalse(DataCheckUtil.isFloat("1."));
		assertFalse(DataCheckUtil.isFloat(""));
		assertFalse(DataCheckUtil.isFloat(null));

		// price, density: an integer or a decimal, never negative
		assertTrue(DataCheckUtil.isDecimals("12"));
		assertTrue(DataCheckUtil.isDecimals("0.75"));
		assertFalse(DataCheckUtil.isDecimals("-1"));
		assertFalse(DataCheckUtil.isDecimals(".5"));
		assertFalse(DataCheckUtil.isDecimals("1.2.3"));

		// isNumeric guards Integer.parseInt: digits only, at least one
		assertTrue(DataCheckUtil.isNumeric("0"));
		assertTrue(DataCheckUtil.isNumeric("250"));
		assertEquals(250, Integer.parseInt("250"));
		assertFalse(DataCheckUtil.isNumeric(""));
		assertFalse(DataCheckUtil.isNumeric("1.5"));
		assertFalse(DataCheckUtil.isNumeric("-1"));
	}

	@Test
	public void isLimitsGrantsOnlyAuthoritiesStoredAtLogin() {
		Context ctx = RuntimeEnvironment.getApplication();
		// not logged in: nothing stored
		assertFalse(DataCheckUtil.isLimits(ctx, "report"));

		// the login screen stores the "authorities" array of the login reply as a string
		SharedPreferencesUtil sp = new SharedPreferencesUtil(ctx, "user_login_info");
		sp.putString("authorities", "[\"archives:pigManage\",\"report\",\"addUser\"]");
		sp.commit();
		assertTrue(DataCheckUtil.isLimits(ctx, "archives:pigManage"));
		assertTrue(DataCheckUtil.isLimits(ctx, "report"));
		assertTrue(DataCheckUtil.isLimits(ctx, "addUser"));
		assertFalse(DataCheckUtil.isLimits(ctx, "produce"));
		assertFalse(DataCheckUtil.isLimits(ctx, "archives"));
		assertFalse(DataCheckUtil.isLimits(ctx, "report:saleAnalysis"));

		// logging out blanks the authorities
		sp.putString("authorities", "");
		sp.commit();
		assertFalse(DataCheckUtil.isLimits(ctx, "report"));
	}

}
