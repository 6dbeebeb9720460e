/*
 * Holds one record of 27 String fields, declared without labels, with a getter and setter per
 * field and no behaviour beyond storing and returning values. It can be built with the 27-argument
 * constructor, whose parameter order matches the declaration order, or built empty and then filled
 * through setters. The equals method is Object identity, so two instances with equal fields still
 * differ under equals.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * 用于保存担当片区
 *
 */
public class YZ_BD_PIGPEN {

	/**
	 * None of these fields is checked or converted, so a null, empty or malformed value is stored
	 * and later returned unchanged.
	 */
	private String PK_YZ_BD_PIGPEN;
	private String SCODE;
	private String CNAME;
	/**
	 * PK_FATHERORG is only a string, and this class does no lookup or consistency check against
	 * another record's key.
	 */
	private String PK_FATHERORG;
	private String ORG_STATUS;
	/**
	 * ILEVL is held as text, so a caller comparing levels as Strings gets lexicographic order, in
	 * which "10" sorts before "2".
	 */
	private String ILEVL;
	private String PFARM;
	private String REGNM;
	private String BLDNM;
	private String UNTNM;
	private String FLDNM;
	private String VALID;
	private String RMARK;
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
	private String DS;
	
	/**
	 * Assigns arguments to fields strictly by position. Since all 27 parameters are Strings, a
	 * call that swaps, say, bLDNM and rEGNM still compiles and stores each value in the other's
	 * field.
	 */
	public YZ_BD_PIGPEN(String pK_YZ_BD_PIGPEN, String sCODE, String cNAME,
			String pK_FATHERORG, String oRG_STATUS, String iLEVL, String pFARM,
			String rEGNM, String bLDNM, String uNTNM, String fLDNM,
			String vALID, String rMARK, String vDEF1, String vDEF2,
			String vDEF3, String vDEF4, String vDEF5, String vDEF6,
			String vDEF7, String vDEF8, String vDEF9, String vDEF10,
			String pK_CORP, String dR, String tS, String dS) {
		super();
		PK_YZ_BD_PIGPEN = pK_YZ_BD_PIGPEN;
		SCODE = sCODE;
		CNAME = cNAME;
		PK_FATHERORG = pK_FATHERORG;
		ORG_STATUS = oRG_STATUS;
		ILEVL = iLEVL;
		PFARM = pFARM;
		REGNM = rEGNM;
		BLDNM = bLDNM;
		UNTNM = uNTNM;
		FLDNM = fLDNM;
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
		// DS is the 27th and last argument, after TS, so a call that leaves it out does not match
		// this constructor.
		DS = dS;
	}
	
	/**
	 * Leaves all 27 fields null until the matching setters run.
	 */
	public YZ_BD_PIGPEN() {
		super();
	}
	public String getPK_YZ_BD_PIGPEN() {
		return PK_YZ_BD_PIGPEN;
	}
	public void setPK_YZ_BD_PIGPEN(String pK_YZ_BD_PIGPEN) {
		PK_YZ_BD_PIGPEN = pK_YZ_BD_PIGPEN;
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
	public String getPK_FATHERORG() {
		return PK_FATHERORG;
	}
	public void setPK_FATHERORG(String pK_FATHERORG) {
		PK_FATHERORG = pK_FATHERORG;
	}
	public String getORG_STATUS() {
		return ORG_STATUS;
	}
	public void setORG_STATUS(String oRG_STATUS) {
		ORG_STATUS = oRG_STATUS;
	}
	public String getILEVL() {
		return ILEVL;
	}
	public void setILEVL(String iLEVL) {
		ILEVL = iLEVL;
	}
	public String getPFARM() {
		return PFARM;
	}
	public void setPFARM(String pFARM) {
		PFARM = pFARM;
	}
	public String getREGNM() {
		return REGNM;
	}
	public void setREGNM(String rEGNM) {
		REGNM = rEGNM;
	}
	public String getBLDNM() {
		return BLDNM;
	}
	public void setBLDNM(String bLDNM) {
		BLDNM = bLDNM;
	}
	public String getUNTNM() {
		return UNTNM;
	}
	public void setUNTNM(String uNTNM) {
		UNTNM = uNTNM;
	}
	public String getFLDNM() {
		return FLDNM;
	}
	public void setFLDNM(String fLDNM) {
		FLDNM = fLDNM;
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
	 * Returns DS as stored, which is null if neither the full constructor nor setDS supplied a
	 * value.
	 */
	public String getDS() {
		return DS;
	}
	public void setDS(String dS) {
		DS = dS;
	}
	
}
