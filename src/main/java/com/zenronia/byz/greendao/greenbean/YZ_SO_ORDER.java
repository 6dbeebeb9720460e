/*
 * Holds one record of 41 String values, built either through the full constructor with every value
 * in declaration order or through the no-argument constructor and then setters, and read back
 * through getters that return the last value stored. No method derives one field from another, so
 * setting one never changes any other, and keeping fields consistent with each other is up to the
 * caller. Equality is object identity, since equals and hashCode are not overridden.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * Instances are mutable with no synchronization, so concurrent use of one object needs
 * coordination by its users.
 */
public class YZ_SO_ORDER {
	/**
	 * Every field is a String, so values are kept as text exactly as passed and nothing here turns
	 * them into numbers or dates; unparsable text is accepted without error.
	 */
	private String PK_YZ_SO_ORDER;
	private String VBILLNO;
	private String DBILLDATE;
	private String VBILLSTATUS;
	private String PK_PIGFARM;
	private String PK_KIND;
	private String PAYNO;
	private String PK_PIGKIND;
	private String CUSID;
	private String PK_SCRNO;
	private String RMARK;
	private String VOPERATORID;
	private String DMARKDATE;
	/**
	 * Here PK_BILLTYPE sits before VAPPROVEID, whereas YZ_SF_WEAN places it after VAPPROVENOTE, so
	 * the two constructors order their shared names differently; reusing an argument list from one
	 * for the other shifts values without any compile error.
	 */
	private String PK_BILLTYPE;
	private String VAPPROVEID;
	private String DAPPROVEDATE;
	private String VAPPROVENOTE;
	private String VDEF1;
	private String VDEF2;
	private String VDEF3;
	private String VDEF4;
	private String VDEF5;
	private String VDEF6;
	private String VDEF7;
	private String VDEF8;
	private String VDEF9;
	private String VDEF10;
	private String PK_CORP;
	private String DR;
	private String TS;
	private String PK_BUSITYPE;
	private String PK_STORDOC;
	private String TOCNT;
	private String TOWGT;
	private String NEMONEY;
	private String SHMONEY;
	private String PRICE;
	private String INDNO;
	private String BTHNO;
	/**
	 * PHONE here is independent of YZ_SO_CUSTOMER's PHONE; nothing in this class copies or checks
	 * one against the other.
	 */
	private String PHONE;
	private String DS;
	/**
	 * Takes 41 String parameters, one per field in declaration order; arguments out of position
	 * compile silently, so swapping TOCNT and TOWGT stores each value under the other's getter.
	 * Nulls are stored unchanged.
	 */
	public YZ_SO_ORDER(String PK_YZ_SO_ORDER, String VBILLNO,
			String DBILLDATE, String VBILLSTATUS, String PK_PIGFARM,
			String PK_KIND, String PAYNO, String PK_PIGKIND, String CUSID,
			String PK_SCRNO, String RMARK, String VOPERATORID,
			String DMARKDATE, String PK_BILLTYPE, String VAPPROVEID,
			String DAPPROVEDATE, String VAPPROVENOTE, String VDEF1,
			String VDEF2, String VDEF3, String VDEF4, String VDEF5,
			String VDEF6, String VDEF7, String VDEF8, String VDEF9,
			String VDEF10, String PK_CORP, String DR, String TS,
			String PK_BUSITYPE, String PK_STORDOC, String TOCNT,
			String TOWGT, String NEMONEY, String SHMONEY, String PRICE,
			String INDNO, String BTHNO, String PHONE, String DS) {
		super();
		this.PK_YZ_SO_ORDER = PK_YZ_SO_ORDER;
		this.VBILLNO = VBILLNO;
		this.DBILLDATE = DBILLDATE;
		this.VBILLSTATUS = VBILLSTATUS;
		this.PK_PIGFARM = PK_PIGFARM;
		this.PK_KIND = PK_KIND;
		this.PAYNO = PAYNO;
		this.PK_PIGKIND = PK_PIGKIND;
		this.CUSID = CUSID;
		this.PK_SCRNO = PK_SCRNO;
		this.RMARK = RMARK;
		this.VOPERATORID = VOPERATORID;
		this.DMARKDATE = DMARKDATE;
		this.PK_BILLTYPE = PK_BILLTYPE;
		this.VAPPROVEID = VAPPROVEID;
		this.DAPPROVEDATE = DAPPROVEDATE;
		this.VAPPROVENOTE = VAPPROVENOTE;
		this.VDEF1 = VDEF1;
		this.VDEF2 = VDEF2;
		this.VDEF3 = VDEF3;
		this.VDEF4 = VDEF4;
		this.VDEF5 = VDEF5;
		this.VDEF6 = VDEF6;
		this.VDEF7 = VDEF7;
		this.VDEF8 = VDEF8;
		this.VDEF9 = VDEF9;
		this.VDEF10 = VDEF10;
		this.PK_CORP = PK_CORP;
		this.DR = DR;
		this.TS = TS;
		this.PK_BUSITYPE = PK_BUSITYPE;
		this.PK_STORDOC = PK_STORDOC;
		this.TOCNT = TOCNT;
		this.TOWGT = TOWGT;
		this.NEMONEY = NEMONEY;
		this.SHMONEY = SHMONEY;
		this.PRICE = PRICE;
		this.INDNO = INDNO;
		this.BTHNO = BTHNO;
		this.PHONE = PHONE;
		this.DS = DS;
	}
	/**
	 * All 41 fields start null and stay so until their setters run.
	 */
	public YZ_SO_ORDER(){}
	/**
	 * Getters hand back the stored reference; String being immutable, the caller cannot alter this
	 * object through it.
	 */
	public String getPK_YZ_SO_ORDER() {
		return PK_YZ_SO_ORDER;
	}
	/**
	 * Setters replace the value unconditionally, null and empty text included.
	 */
	public void setPK_YZ_SO_ORDER(String PK_YZ_SO_ORDER) {
		this.PK_YZ_SO_ORDER = PK_YZ_SO_ORDER;
	}
	public String getVBILLNO() {
		return VBILLNO;
	}
	public void setVBILLNO(String VBILLNO) {
		this.VBILLNO = VBILLNO;
	}
	public String getDBILLDATE() {
		return DBILLDATE;
	}
	public void setDBILLDATE(String DBILLDATE) {
		this.DBILLDATE = DBILLDATE;
	}
	public String getVBILLSTATUS() {
		return VBILLSTATUS;
	}
	public void setVBILLSTATUS(String VBILLSTATUS) {
		this.VBILLSTATUS = VBILLSTATUS;
	}
	public String getPK_PIGFARM() {
		return PK_PIGFARM;
	}
	public void setPK_PIGFARM(String PK_PIGFARM) {
		this.PK_PIGFARM = PK_PIGFARM;
	}
	public String getPK_KIND() {
		return PK_KIND;
	}
	public void setPK_KIND(String PK_KIND) {
		this.PK_KIND = PK_KIND;
	}
	public String getPAYNO() {
		return PAYNO;
	}
	public void setPAYNO(String PAYNO) {
		this.PAYNO = PAYNO;
	}
	public String getPK_PIGKIND() {
		return PK_PIGKIND;
	}
	public void setPK_PIGKIND(String PK_PIGKIND) {
		this.PK_PIGKIND = PK_PIGKIND;
	}
	public String getCUSID() {
		return CUSID;
	}
	public void setCUSID(String CUSID) {
		this.CUSID = CUSID;
	}
	public String getPK_SCRNO() {
		return PK_SCRNO;
	}
	public void setPK_SCRNO(String PK_SCRNO) {
		this.PK_SCRNO = PK_SCRNO;
	}
	public String getRMARK() {
		return RMARK;
	}
	public void setRMARK(String RMARK) {
		this.RMARK = RMARK;
	}
	public String getVOPERATORID() {
		return VOPERATORID;
	}
	public void setVOPERATORID(String VOPERATORID) {
		this.VOPERATORID = VOPERATORID;
	}
	public String getDMARKDATE() {
		return DMARKDATE;
	}
	public void setDMARKDATE(String DMARKDATE) {
		this.DMARKDATE = DMARKDATE;
	}
	public String getPK_BILLTYPE() {
		return PK_BILLTYPE;
	}
	public void setPK_BILLTYPE(String PK_BILLTYPE) {
		this.PK_BILLTYPE = PK_BILLTYPE;
	}
	public String getVAPPROVEID() {
		return VAPPROVEID;
	}
	public void setVAPPROVEID(String VAPPROVEID) {
		this.VAPPROVEID = VAPPROVEID;
	}
	public String getDAPPROVEDATE() {
		return DAPPROVEDATE;
	}
	public void setDAPPROVEDATE(String DAPPROVEDATE) {
		this.DAPPROVEDATE = DAPPROVEDATE;
	}
	public String getVAPPROVENOTE() {
		return VAPPROVENOTE;
	}
	public void setVAPPROVENOTE(String VAPPROVENOTE) {
		this.VAPPROVENOTE = VAPPROVENOTE;
	}
	/**
	 * The ten VDEF fields are separate members with no shared access path, so each must be read
	 * and written through its own getter and setter.
	 */
	public String getVDEF1() {
		return VDEF1;
	}
	public void setVDEF1(String VDEF1) {
		this.VDEF1 = VDEF1;
	}
	public String getVDEF2() {
		return VDEF2;
	}
	public void setVDEF2(String VDEF2) {
		this.VDEF2 = VDEF2;
	}
	public String getVDEF3() {
		return VDEF3;
	}
	public void setVDEF3(String VDEF3) {
		this.VDEF3 = VDEF3;
	}
	public String getVDEF4() {
		return VDEF4;
	}
	public void setVDEF4(String VDEF4) {
		this.VDEF4 = VDEF4;
	}
	public String getVDEF5() {
		return VDEF5;
	}
	public void setVDEF5(String VDEF5) {
		this.VDEF5 = VDEF5;
	}
	public String getVDEF6() {
		return VDEF6;
	}
	public void setVDEF6(String VDEF6) {
		this.VDEF6 = VDEF6;
	}
	public String getVDEF7() {
		return VDEF7;
	}
	public void setVDEF7(String VDEF7) {
		this.VDEF7 = VDEF7;
	}
	public String getVDEF8() {
		return VDEF8;
	}
	public void setVDEF8(String VDEF8) {
		this.VDEF8 = VDEF8;
	}
	public String getVDEF9() {
		return VDEF9;
	}
	public void setVDEF9(String VDEF9) {
		this.VDEF9 = VDEF9;
	}
	public String getVDEF10() {
		return VDEF10;
	}
	public void setVDEF10(String VDEF10) {
		this.VDEF10 = VDEF10;
	}
	public String getPK_CORP() {
		return PK_CORP;
	}
	public void setPK_CORP(String PK_CORP) {
		this.PK_CORP = PK_CORP;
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
	public String getPK_BUSITYPE() {
		return PK_BUSITYPE;
	}
	public void setPK_BUSITYPE(String PK_BUSITYPE) {
		this.PK_BUSITYPE = PK_BUSITYPE;
	}
	public String getPK_STORDOC() {
		return PK_STORDOC;
	}
	public void setPK_STORDOC(String PK_STORDOC) {
		this.PK_STORDOC = PK_STORDOC;
	}
	/**
	 * TOCNT, TOWGT, NEMONEY, SHMONEY and PRICE are stored independently; no value is recalculated
	 * when another changes, so any relation among them is the caller's to maintain.
	 */
	public String getTOCNT() {
		return TOCNT;
	}
	public void setTOCNT(String TOCNT) {
		this.TOCNT = TOCNT;
	}
	public String getTOWGT() {
		return TOWGT;
	}
	public void setTOWGT(String TOWGT) {
		this.TOWGT = TOWGT;
	}
	public String getNEMONEY() {
		return NEMONEY;
	}
	public void setNEMONEY(String NEMONEY) {
		this.NEMONEY = NEMONEY;
	}
	public String getSHMONEY() {
		return SHMONEY;
	}
	public void setSHMONEY(String SHMONEY) {
		this.SHMONEY = SHMONEY;
	}
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String PRICE) {
		this.PRICE = PRICE;
	}
	public String getINDNO() {
		return INDNO;
	}
	public void setINDNO(String INDNO) {
		this.INDNO = INDNO;
	}
	public String getBTHNO() {
		return BTHNO;
	}
	public void setBTHNO(String BTHNO) {
		this.BTHNO = BTHNO;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String PHONE) {
		this.PHONE = PHONE;
	}
	public String getDS() {
		return DS;
	}
	/**
	 * DS closes both the field list and the constructor's parameter list; a field added after it
	 * is not filled by the full constructor unless a matching parameter is also appended.
	 */
	public void setDS(String DS) {
		this.DS = DS;
	}
	
}
