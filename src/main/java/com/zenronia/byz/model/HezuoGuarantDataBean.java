/*
 * Read-only holder of one cooperative user's guarantor details. All eight fields are Strings with
 * getters and no setters, so values arrive only through reflection-based parsing or Java
 * deserialization.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 合作用户担保信息
 */
public class HezuoGuarantDataBean implements Serializable {
	/**
	 * Keep this at 1L unless the serialized form changes incompatibly. Without it, Java computes
	 * an id from the class shape, and any field edit would break reading older data.
	 */
	private static final long serialVersionUID = 1L;
	private String guarantor;//担保人
	private String guarantorPhone;//担保人电话
	private String guarantorCardno;//担保人身份证号
	private String guarantorCareer;//担保人职业
	/**
	 * The guarantee amount is kept as text, so any arithmetic needs parsing first and must handle
	 * non-numeric input.
	 */
	private String guarantorMoney;//担保金额
	private String guarantorAddress;//担保人地址
	private String bank;//开户行
	private String account;//账号

	public String getGuarantor() {
		return guarantor;
	}

	public String getGuarantorPhone() {
		return guarantorPhone;
	}

	public String getGuarantorCardno() {
		return guarantorCardno;
	}

	public String getGuarantorCareer() {
		return guarantorCareer;
	}

	public String getGuarantorMoney() {
		return guarantorMoney;
	}

	public String getGuarantorAddress() {
		return guarantorAddress;
	}

	public String getBank() {
		return bank;
	}

	public String getAccount() {
		return account;
	}
}
