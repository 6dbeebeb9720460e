/*
 * Plain holder of one loan product: its primary key, title and introduction, all Strings set and
 * returned unchanged. It does not implement Serializable.
 */
package com.zenronia.byz.bean;

/**
 * 贷款产品
 */
public class LoanAppBean {
	private String pk_loan_app;//主键
	private String title;//标题
	private String introduce;//简介

	public String getPk_loan_app() {
		return pk_loan_app;
	}

	public void setPk_loan_app(String pk_loan_app) {
		this.pk_loan_app = pk_loan_app;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
}
