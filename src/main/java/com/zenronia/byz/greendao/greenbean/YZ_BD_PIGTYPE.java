/*
 * Holds one pig-breed record as 20 String fields with a getter and setter for each. It is filled
 * either through the 20-argument constructor, in declaration order, or through setters after the
 * no-argument constructor. It contains no logic, so every rule on its values lies with the
 * callers.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * 
 * 猪种
 *
 */
public class YZ_BD_PIGTYPE {

	/**猪种主键*/
	private String PK_YZ_BD_PIGTYPE;
	
	/**猪种编码*/
	private String SCODE;
	
	/**猪种名称*/
	private String CNAME;
	
	/**是否有效 N：无效；Y有效*/
	private String VALID;
	
	/**备注*/
	private String RMARK;
	
	/**
	 * VDEF1 through VDEF10 are unlabelled free strings and take constructor positions 6 to 15,
	 * between rMARK and pK_CORP.
	 */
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
	/**所属公司*/
	private String PK_CORP;
	/**DR*/
	private String DR;
	/**时间戳*/
	private String TS;
	/**猪种类型 国外品种；国内品种；CGV two way*/
	private String ZZLX;
	/**排序*/
	private String ORDERFLAG;
	
	/**
	 * Stores each argument in the same-named field by position. All parameters are of type String,
	 * so a misordered call, such as one that swaps zZLX and oRDERFLAG, still compiles.
	 */
	public YZ_BD_PIGTYPE(String pK_YZ_BD_PIGTYPE, String sCODE, String cNAME,
			String vALID, String rMARK, String vDEF1, String vDEF2,
			String vDEF3, String vDEF4, String vDEF5, String vDEF6,
			String vDEF7, String vDEF8, String vDEF9, String vDEF10,
			String pK_CORP, String dR, String tS, String zZLX, String oRDERFLAG) {
		super();
		PK_YZ_BD_PIGTYPE = pK_YZ_BD_PIGTYPE;
		SCODE = sCODE;
		CNAME = cNAME;
		VALID = vALID;
		RMARK = rMARK;
		VDEF1 = vDEF1;
		VDEF2 = vDEF2;
		VDEF3 = vDEF3;
		VDEF4 = vDEF4;
		VDEF5 = vDEF5;
		VDEF6 = vDEF6;
		VDEF7 = vDEF7;
		VDEF8 = vDEF8;
		VDEF9 = vDEF9;
		VDEF10 = vDEF10;
		PK_CORP = pK_CORP;
		DR = dR;
		TS = tS;
		ZZLX = zZLX;
		ORDERFLAG = oRDERFLAG;
	}

	/**
	 * Leaves every field null, including ORDERFLAG and VALID, until it is set.
	 */
	public YZ_BD_PIGTYPE() {
		super();
	}

	public String getPK_YZ_BD_PIGTYPE() {
		return PK_YZ_BD_PIGTYPE;
	}

	public void setPK_YZ_BD_PIGTYPE(String pK_YZ_BD_PIGTYPE) {
		PK_YZ_BD_PIGTYPE = pK_YZ_BD_PIGTYPE;
	}

	public String getSCODE() {
		return SCODE;
	}

	public void setSCODE(String sCODE) {
		SCODE = sCODE;
	}

	public String getCNAME() {
		return CNAME;
	}

	public void setCNAME(String cNAME) {
		CNAME = cNAME;
	}

	public String getVALID() {
		return VALID;
	}

	public void setVALID(String vALID) {
		VALID = vALID;
	}

	public String getRMARK() {
		return RMARK;
	}

	public void setRMARK(String rMARK) {
		RMARK = rMARK;
	}

	public String getVDEF1() {
		return VDEF1;
	}

	public void setVDEF1(String vDEF1) {
		VDEF1 = vDEF1;
	}

	public String getVDEF2() {
		return VDEF2;
	}

	public void setVDEF2(String vDEF2) {
		VDEF2 = vDEF2;
	}

	public String getVDEF3() {
		return VDEF3;
	}

	public void setVDEF3(String vDEF3) {
		VDEF3 = vDEF3;
	}

	public String getVDEF4() {
		return VDEF4;
	}

	public void setVDEF4(String vDEF4) {
		VDEF4 = vDEF4;
	}

	public String getVDEF5() {
		return VDEF5;
	}

	public void setVDEF5(String vDEF5) {
		VDEF5 = vDEF5;
	}

	public String getVDEF6() {
		return VDEF6;
	}

	public void setVDEF6(String vDEF6) {
		VDEF6 = vDEF6;
	}

	public String getVDEF7() {
		return VDEF7;
	}

	public void setVDEF7(String vDEF7) {
		VDEF7 = vDEF7;
	}

	public String getVDEF8() {
		return VDEF8;
	}

	public void setVDEF8(String vDEF8) {
		VDEF8 = vDEF8;
	}

	public String getVDEF9() {
		return VDEF9;
	}

	public void setVDEF9(String vDEF9) {
		VDEF9 = vDEF9;
	}

	public String getVDEF10() {
		return VDEF10;
	}

	public void setVDEF10(String vDEF10) {
		VDEF10 = vDEF10;
	}

	public String getPK_CORP() {
		return PK_CORP;
	}

	public void setPK_CORP(String pK_CORP) {
		PK_CORP = pK_CORP;
	}

	public String getDR() {
		return DR;
	}

	public void setDR(String dR) {
		DR = dR;
	}

	public String getTS() {
		return TS;
	}

	public void setTS(String tS) {
		TS = tS;
	}

	/**
	 * Returns ZZLX as stored, since nothing in this class limits it to the kinds listed in its
	 * field comment.
	 */
	public String getZZLX() {
		return ZZLX;
	}

	public void setZZLX(String zZLX) {
		ZZLX = zZLX;
	}

	/**
	 * ORDERFLAG is a String, so sorting records on it with compareTo orders them
	 * lexicographically. For example, "10" comes before "9", and a null value throws
	 * NullPointerException when compared this way.
	 */
	public String getORDERFLAG() {
		return ORDERFLAG;
	}

	public void setORDERFLAG(String oRDERFLAG) {
		ORDERFLAG = oRDERFLAG;
	}
	
}
