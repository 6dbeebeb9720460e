/*
 * Holds one row of five String values behind private fields and plain getters and setters. Values
 * such as MONTHNUM and PIGNUM stay text and are never parsed here, and every field starts null.
 */
package com.zenronia.byz.model;

public class BeanBreedNum {
	
	private String MONTHNUM;
	private String NOW_DATE;
	private String CNAME;
	private String PK_PIGFARM;
	private String PIGNUM;
	
	public String getPK_PIGFARM() {
		return PK_PIGFARM;
	}
	public void setPK_PIGFARM(String pK_PIGFARM) {
		PK_PIGFARM = pK_PIGFARM;
	}
	public String getNOW_DATE() {
		return NOW_DATE;
	}
	public void setNOW_DATE(String nOW_DATE) {
		NOW_DATE = nOW_DATE;
	}
	public String getMONTHNUM() {
		return MONTHNUM;
	}
	public void setMONTHNUM(String mONTHNUM) {
		MONTHNUM = mONTHNUM;
	}
	public String getCNAME() {
		return CNAME;
	}
	public void setCNAME(String cNAME) {
		CNAME = cNAME;
	}
	public String getPIGNUM() {
		return PIGNUM;
	}
	public void setPIGNUM(String pIGNUM) {
		PIGNUM = pIGNUM;
	}

	

}
