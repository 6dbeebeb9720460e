/*
 * Holds six String values, set through the full constructor in declaration order or through
 * setters after the no-argument constructor; nothing is validated, so PHONE, for instance, keeps
 * any text it is given, including an empty string.
 */
package com.zenronia.byz.greendao.greenbean;

public class YZ_SO_CUSTOMER {
	private String PK_YZ_SO_CUSTOMER;
	private String CUSTOMER;
	private String PHONE;
	private String DR;
	private String TS;
	private String VOPERATORID;
	public YZ_SO_CUSTOMER(String PK_YZ_SO_CUSTOMER, String CUSTOMER,
			String PHONE, String DR, String TS, String VOPERATORID) {
		super();
		this.PK_YZ_SO_CUSTOMER = PK_YZ_SO_CUSTOMER;
		this.CUSTOMER = CUSTOMER;
		this.PHONE = PHONE;
		this.DR = DR;
		this.TS = TS;
		this.VOPERATORID = VOPERATORID;
	}
	/**
	 * All six fields stay null until set, so a getter called before its setter returns null.
	 */
	public YZ_SO_CUSTOMER(){}
	public String getPK_YZ_SO_CUSTOMER() {
		return PK_YZ_SO_CUSTOMER;
	}
	public void setPK_YZ_SO_CUSTOMER(String PK_YZ_SO_CUSTOMER) {
		this.PK_YZ_SO_CUSTOMER = PK_YZ_SO_CUSTOMER;
	}
	public String getCUSTOMER() {
		return CUSTOMER;
	}
	public void setCUSTOMER(String CUSTOMER) {
		this.CUSTOMER = CUSTOMER;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String PHONE) {
		this.PHONE = PHONE;
	}
	public String getDR() {
		return DR;
	}
	public void setDR(String DR) {
		this.DR = DR;
	}
	public String getTS() {
		return TS;
	}
	public void setTS(String TS) {
		this.TS = TS;
	}
	public String getVOPERATORID() {
		return VOPERATORID;
	}
	public void setVOPERATORID(String VOPERATORID) {
		this.VOPERATORID = VOPERATORID;
	}
	
}
