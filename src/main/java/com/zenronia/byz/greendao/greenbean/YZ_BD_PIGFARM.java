/*
 * Holds one pig-farm record as 49 plain String fields with a getter and setter for each, and does
 * no parsing or checking of its own. An instance is filled in one of two ways: through the
 * all-argument constructor, whose parameters follow the field declaration order, or through the
 * no-argument constructor followed by setters. Because equals and hashCode are inherited from
 * Object, two records holding the same key still compare unequal unless they are the same
 * instance.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * 
 * 猪场基本档案
 *
 */
public class YZ_BD_PIGFARM {

	/**猪场主键*/
	private String PK_YZ_BD_PIGFARM;
	
	/**猪场编码*/
	private String SCODE;
	
	/**猪场名称*/
	private String CNAME;
	
	/**联系人*/
	private String LKMAN;	
	
	/**联系电话*/
	private String LKTEL;
	
	/**联系地址*/
	private String LKADR;
	
	/**传真*/
	private String FAXNO;
	
	/**网址*/
	private String URLNM;

	/**邮箱*/
	private String EMAIL;
	
	/**公司名称*/
	private String CMPNM;
	
	/**兽医团队*/
	private String ISTHS;
	
	/**生产性能等级*/
	private String GRADE;

	/**PSY*/
	private String PSY;
	
	/**妊娠病*/
	private String WBEED;

	/**分娩病*/
	private String MBEED;
	
	/**哺乳病*/
	private String MWEAN;
	
	/**成活母猪数*/
	private String SOWCNT;
	
	/**是否有效 N：无效；Y：正常*/
	private String VALID;
		
	/**哺乳期*/
	private String ISLIT;
	
	/**免疫程序*/
	private String IMMUNITY;
	
	/**保健方案*/
	private String CARESCHME;

	/**淘汰后备母猪*/
	private String ELIMNORM;
	
	/**猪场指标*/
	private String PIGINDEX;
	
	/**备注*/
	private String RMARK;
	
	/**
	 * VDEF1 through VDEF10 are only stored and returned as given. They sit between RMARK and
	 * PK_CORP in both the field list and the constructor's parameter list, so inserting or
	 * removing one shifts every later argument.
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

	/**
	 * DR is kept as an arbitrary string and is null until a caller sets it.
	 */
	private String DR;
	
	/**时间戳*/
	private String TS;

	/**
	 * ORGID and PK_SALE_GROUP are stored as given, and nothing here ties them to PK_CORP or to any
	 * other record.
	 */
	private String ORGID;

	private String PK_SALE_GROUP;
	
	/**配种方式*/
	private String LETSEX1;
	
	/**配种方式*/
	private String LETSEX;
	
	/**繁殖类型*/
	private String FTYPE;
	
	/**负责技术*/
	private String HEAD;
	
	/**有效期*/
	private String VALIDTIME;
	
	/**
	 * LAT and LNT are Strings, so any numeric use needs parsing by the caller, and a null or blank
	 * value passes through this class unchanged.
	 */
	private String LAT;
	
	private String LNT;
	
	/**
	 * CITY_NAME, IS_SPREAD and RECOMMENDED_CODE come last in the constructor, after LAT and LNT,
	 * so a call must supply them as the 47th to 49th arguments.
	 */
	private String CITY_NAME;
	
	private String IS_SPREAD;

	private String RECOMMENDED_CODE;
	
	/**
	 * Copies each of the 49 arguments into the field of the same name, position for position, and
	 * accepts null for any of them. Every parameter is a String, so swapping two arguments still
	 * compiles; for example, passing lETSEX before lETSEX1 silently stores each value in the other
	 * field.
	 */
	public YZ_BD_PIGFARM(String pK_YZ_BD_PIGFARM, String sCODE, String cNAME,
			String lKMAN, String lKTEL, String lKADR, String fAXNO,
			String uRLNM, String eMAIL, String cMPNM, String iSTHS,
			String gRADE, String pSY, String wBEED, String mBEED, String mWEAN,
			String sOWCNT, String vALID, String iSLIT, String iMMUNITY,
			String cARESCHME, String eLIMNORM, String pIGINDEX, String rMARK,
			String vDEF1, String vDEF2, String vDEF3, String vDEF4,
			String vDEF5, String vDEF6, String vDEF7, String vDEF8,
			String vDEF9, String vDEF10, String pK_CORP, String dR, String tS,
			String oRGID, String pK_SALE_GROUP, String lETSEX1,
			String lETSEX, String fTYPE, String hEAD, String vALIDTIME, String lAT, String lNT, String cITY_NAME, String iS_SPREAD, String rECOMMENDED_CODE) {
		super();
		PK_YZ_BD_PIGFARM = pK_YZ_BD_PIGFARM;
		SCODE = sCODE;
		CNAME = cNAME;
		LKMAN = lKMAN;
		LKTEL = lKTEL;
		LKADR = lKADR;
		FAXNO = fAXNO;
		URLNM = uRLNM;
		EMAIL = eMAIL;
		CMPNM = cMPNM;
		ISTHS = iSTHS;
		GRADE = gRADE;
		PSY = pSY;
		WBEED = wBEED;
		MBEED = mBEED;
		MWEAN = mWEAN;
		// SOWCNT is stored as text, so a value such as "120" is kept verbatim and no count
		// arithmetic or range check happens here.
		SOWCNT = sOWCNT;
		// Nothing in this class restricts VALID to the N and Y values listed in its field comment,
		// so a lowercase "y" or a null is stored just the same.
		VALID = vALID;
		ISLIT = iSLIT;
		IMMUNITY = iMMUNITY;
		CARESCHME = cARESCHME;
		ELIMNORM = eLIMNORM;
		PIGINDEX = pIGINDEX;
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
		ORGID = oRGID;
		PK_SALE_GROUP = pK_SALE_GROUP;
		// LETSEX1 and LETSEX are two separate fields even though both carry the same label, and
		// each constructor argument lands only in its own field.
		LETSEX1 = lETSEX1;
		LETSEX = lETSEX;
		FTYPE = fTYPE;
		HEAD = hEAD;
		VALIDTIME = vALIDTIME;
		LAT = lAT;
		LNT = lNT;
		CITY_NAME = cITY_NAME;
		IS_SPREAD = iS_SPREAD;
		RECOMMENDED_CODE = rECOMMENDED_CODE;
	}

	/**
	 * Leaves every field null, so any getter returns null until the matching setter has run.
	 */
	public YZ_BD_PIGFARM() {
		super();
	}

	/**
	 * Each getter returns the stored reference directly and each setter replaces it, with no
	 * copying, trimming or validation. Strings are immutable, so a caller cannot alter the stored
	 * value through the returned reference.
	 */
	public String getPK_YZ_BD_PIGFARM() {
		return PK_YZ_BD_PIGFARM;
	}

	public void setPK_YZ_BD_PIGFARM(String pK_YZ_BD_PIGFARM) {
		PK_YZ_BD_PIGFARM = pK_YZ_BD_PIGFARM;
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

	public String getLKMAN() {
		return LKMAN;
	}

	public void setLKMAN(String lKMAN) {
		LKMAN = lKMAN;
	}

	public String getLKTEL() {
		return LKTEL;
	}

	public void setLKTEL(String lKTEL) {
		LKTEL = lKTEL;
	}

	public String getLKADR() {
		return LKADR;
	}

	public void setLKADR(String lKADR) {
		LKADR = lKADR;
	}

	public String getFAXNO() {
		return FAXNO;
	}

	public void setFAXNO(String fAXNO) {
		FAXNO = fAXNO;
	}

	public String getURLNM() {
		return URLNM;
	}

	public void setURLNM(String uRLNM) {
		URLNM = uRLNM;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}

	public String getCMPNM() {
		return CMPNM;
	}

	public void setCMPNM(String cMPNM) {
		CMPNM = cMPNM;
	}

	public String getISTHS() {
		return ISTHS;
	}

	public void setISTHS(String iSTHS) {
		ISTHS = iSTHS;
	}

	public String getGRADE() {
		return GRADE;
	}

	public void setGRADE(String gRADE) {
		GRADE = gRADE;
	}

	public String getPSY() {
		return PSY;
	}

	public void setPSY(String pSY) {
		PSY = pSY;
	}

	public String getWBEED() {
		return WBEED;
	}

	public void setWBEED(String wBEED) {
		WBEED = wBEED;
	}

	public String getMBEED() {
		return MBEED;
	}

	public void setMBEED(String mBEED) {
		MBEED = mBEED;
	}

	public String getMWEAN() {
		return MWEAN;
	}

	public void setMWEAN(String mWEAN) {
		MWEAN = mWEAN;
	}

	public String getSOWCNT() {
		return SOWCNT;
	}

	public void setSOWCNT(String sOWCNT) {
		SOWCNT = sOWCNT;
	}

	/**
	 * Callers must test validity on this string themselves. For example, "Y".equals(getVALID())
	 * returns false for null without throwing, whereas getVALID().equals("Y") throws
	 * NullPointerException on a record built with the no-argument constructor.
	 */
	public String getVALID() {
		return VALID;
	}

	public void setVALID(String vALID) {
		VALID = vALID;
	}

	public String getISLIT() {
		return ISLIT;
	}

	public void setISLIT(String iSLIT) {
		ISLIT = iSLIT;
	}

	public String getIMMUNITY() {
		return IMMUNITY;
	}

	public void setIMMUNITY(String iMMUNITY) {
		IMMUNITY = iMMUNITY;
	}

	public String getCARESCHME() {
		return CARESCHME;
	}

	public void setCARESCHME(String cARESCHME) {
		CARESCHME = cARESCHME;
	}

	public String getELIMNORM() {
		return ELIMNORM;
	}

	public void setELIMNORM(String eLIMNORM) {
		ELIMNORM = eLIMNORM;
	}

	public String getPIGINDEX() {
		return PIGINDEX;
	}

	public void setPIGINDEX(String pIGINDEX) {
		PIGINDEX = pIGINDEX;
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

	public String getORGID() {
		return ORGID;
	}

	public void setORGID(String oRGID) {
		ORGID = oRGID;
	}

	public String getPK_SALE_GROUP() {
		return PK_SALE_GROUP;
	}

	public void setPK_SALE_GROUP(String pK_SALE_GROUP) {
		PK_SALE_GROUP = pK_SALE_GROUP;
	}

	public String getLETSEX1() {
		return LETSEX1;
	}

	public void setLETSEX1(String lETSEX1) {
		LETSEX1 = lETSEX1;
	}

	public String getLETSEX() {
		return LETSEX;
	}

	public void setLETSEX(String lETSEX) {
		LETSEX = lETSEX;
	}

	public String getFTYPE() {
		return FTYPE;
	}

	public void setFTYPE(String fTYPE) {
		FTYPE = fTYPE;
	}

	public String getHEAD() {
		return HEAD;
	}

	public void setHEAD(String hEAD) {
		HEAD = hEAD;
	}

	public String getVALIDTIME() {
		return VALIDTIME;
	}

	public void setVALIDTIME(String vALIDTIME) {
		VALIDTIME = vALIDTIME;
	}

	/**
	 * Returns the text exactly as stored. Converting it with Double.parseDouble throws
	 * NumberFormatException on an empty or non-numeric value and NullPointerException on null.
	 */
	public String getLAT() {
		return LAT;
	}

	public void setLAT(String lAT) {
		LAT = lAT;
	}

	public String getLNT() {
		return LNT;
	}

	public void setLNT(String lNT) {
		LNT = lNT;
	}

	public String getCITY_NAME() {
		return CITY_NAME;
	}

	public void setCITY_NAME(String cITY_NAME) {
		CITY_NAME = cITY_NAME;
	}

	public String getIS_SPREAD() {
		return IS_SPREAD;
	}

	public void setIS_SPREAD(String iS_SPREAD) {
		IS_SPREAD = iS_SPREAD;
	}

	public String getRECOMMENDED_CODE() {
		return RECOMMENDED_CODE;
	}

	/**
	 * Like every other setter in the class, it accepts null and overwrites any earlier value
	 * without notice.
	 */
	public void setRECOMMENDED_CODE(String rECOMMENDED_CODE) {
		RECOMMENDED_CODE = rECOMMENDED_CODE;
	}
	
}
