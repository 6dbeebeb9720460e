/*
 * Plain holder of one account-analysis entry with an id, a name and a value. Each is kept as a
 * String, and nothing is parsed or checked.
 */
package com.zenronia.byz.bean;

/**
 * 账目分析条目：编号、名称、数值，全部为字符串
 */
public class AccountAnalysisBean {
	/**
	 * Every accessor stores and returns the same reference; a null stays null.
	 */
	private String idSring;//编号
	private String nameString;//名称
	private String valueString;//数值

	public String getIdSring() {
		return idSring;
	}

	public void setIdSring(String idSring) {
		this.idSring = idSring;
	}

	public String getNameString() {
		return nameString;
	}

	public void setNameString(String nameString) {
		this.nameString = nameString;
	}

	public String getValueString() {
		return valueString;
	}

	public void setValueString(String valueString) {
		this.valueString = valueString;
	}
}
