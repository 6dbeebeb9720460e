/*
 * Holds one loan-history row as string fields behind plain accessors. Unlike most beans in this
 * package it does not implement Serializable, so it cannot be passed where Java serialization is
 * required.
 */
package com.zenronia.byz.bean;

/**
 * 
 * @ClassName LoanHistoryBean.java
 * @Description 查询借款历史
 * 
 */
public class LoanHistoryBean {

	/**
	 * The record carries two key fields, pk_loan_app and pk_yz_dk_LoanRecord, and several date
	 * fields: dbilldate, grantdate, sdate and dappprovedate. All of them are strings with no
	 * format enforced, so date order and amount sums must be computed by callers after parsing.
	 */
	private String pk_loan_app, pk_yz_dk_LoanRecord, loanname, dbilldate, guarantee, applyname, state, grantdate, scale,
			applyreason, moneny, sdate, dappprovedate,usetime;

	public String getPk_yz_dk_LoanRecord() {
		return pk_yz_dk_LoanRecord;
	}

	public void setPk_yz_dk_LoanRecord(String pk_yz_dk_LoanRecord) {
		this.pk_yz_dk_LoanRecord = pk_yz_dk_LoanRecord;
	}

	public String getApplyname() {
		return applyname;
	}

	public void setApplyname(String applyname) {
		this.applyname = applyname;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getLoanname() {
		return loanname;
	}

	public void setLoanname(String loanname) {
		this.loanname = loanname;
	}

	/**
	 * The amount is kept under the name moneny as plain text. Renaming it would also rename the
	 * accessor pair used by any code that fills or reads this bean.
	 */
	public String getMoneny() {
		return moneny;
	}

	public void setMoneny(String moneny) {
		this.moneny = moneny;
	}

	/**
	 * State is free text with no allowed set of values checked here, so any string, including
	 * null, is stored unchanged.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getGuarantee() {
		return guarantee;
	}

	public void setGuarantee(String guarantee) {
		this.guarantee = guarantee;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getDappprovedate() {
		return dappprovedate;
	}

	public void setDappprovedate(String dappprovedate) {
		this.dappprovedate = dappprovedate;
	}

	public String getGrantdate() {
		return grantdate;
	}

	public void setGrantdate(String grantdate) {
		this.grantdate = grantdate;
	}

	public String getPk_loan_app() {
		return pk_loan_app;
	}

	public void setPk_loan_app(String pk_loan_app) {
		this.pk_loan_app = pk_loan_app;
	}

	public String getApplyreason() {
		return applyreason;
	}

	public void setApplyreason(String applyreason) {
		this.applyreason = applyreason;
	}

	/**
	 * Usetime is a free-text string and is never parsed here.
	 */
	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

}
