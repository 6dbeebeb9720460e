/*
 * Row model for the farm choice list. amount1 and amount2 are plain text, and this class gives
 * them no unit or meaning.
 */
package com.zenronia.byz.model;

/**
 * 登录后可选的猪场，列表里显示猪场名称和两个数量
 */
public class LoginInformationBean {
	private String pigfarm;//猪场
	private String amount1;
	private String amount2;

	public String getPigfarm() {
		return pigfarm;
	}

	public void setPigfarm(String pigfarm) {
		this.pigfarm = pigfarm;
	}

	public String getAmount1() {
		return amount1;
	}

	public void setAmount1(String amount1) {
		this.amount1 = amount1;
	}

	public String getAmount2() {
		return amount2;
	}

	public void setAmount2(String amount2) {
		this.amount2 = amount2;
	}
}
