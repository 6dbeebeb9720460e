/*
 * Holds one record of farm breeding-event figures with its query range and paging settings, as a
 * serializable bean with a getter and setter per field. Every value except the two paging fields
 * is a String, including dates and event counts, so nothing is parsed or range-checked here.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class BeanYuJing implements Serializable {

	/**
	 * Declared explicitly so serialization uses this id instead of one computed from the class
	 * structure.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields have no access modifier, so code in the same package can read and write them
	 * directly, bypassing the accessors below.
	 */
	String MANGEID; //PK猪场
	String MANGENM; //猪场名
	String FARM;	// 场长意见
	String BILLDATE; // 单据日期
	String DATATYPE;//数据来源类型
	String STARTDATE;	//开始日期
	String ENDDATE; //结束日期
	String TS;		// 时间戳
	String COMENT;  //备注
	
	/**
	 * The five event fields hold counts as text; a caller doing arithmetic must parse them and
	 * handle null or non-numeric values.
	 */
	String SERVS;   //配种
	String CHILDBIRTH;	//生产
	String MISCARRY;	//流产
	String BACK;	//返情
	String WEAN;	//断奶
	
	String OPERID;		// 用户PK
	String OPERATORNM;	// 用户名
	
	String BILLSTAT; //单据状态
	String IMMUNE;		// 免疫

	/**
	 * Boxed Integer, so an unset page number or size stays null rather than 0, and unboxing a null
	 * getter result into an int throws NullPointerException.
	 */
	Integer PAGENUM;
	Integer PAGESIZE;
	
	public Integer getPAGENUM() {
		return PAGENUM;
	}
	public void setPAGENUM(Integer pAGENUM) {
		PAGENUM = pAGENUM;
	}
	public Integer getPAGESIZE() {
		return PAGESIZE;
	}
	public void setPAGESIZE(Integer pAGESIZE) {
		PAGESIZE = pAGESIZE;
	}
	public String getSTARTDATE() {
		return STARTDATE;
	}
	public void setSTARTDATE(String sTARTDATE) {
		STARTDATE = sTARTDATE;
	}
	public String getENDDATE() {
		return ENDDATE;
	}
	public void setENDDATE(String eNDDATE) {
		ENDDATE = eNDDATE;
	}
	public String getFARM() {
		return FARM;
	}
	public void setFARM(String fARM) {
		FARM = fARM;
	}
	public String getBILLDATE() {
		return BILLDATE;
	}
	public void setBILLDATE(String bILLDATE) {
		BILLDATE = bILLDATE;
	}
	public String getDATATYPE() {
		return DATATYPE;
	}
	public void setDATATYPE(String dATATYPE) {
		DATATYPE = dATATYPE;
	}
	public String getWEAN() {
		return WEAN;
	}
	public void setWEAN(String wEAN) {
		WEAN = wEAN;
	}
	public String getBACK() {
		return BACK;
	}
	public void setBACK(String bACK) {
		BACK = bACK;
	}
	public String getMISCARRY() {
		return MISCARRY;
	}
	public void setMISCARRY(String mISCARRY) {
		MISCARRY = mISCARRY;
	}
	public String getSERVS() {
		return SERVS;
	}
	public void setSERVS(String sERVS) {
		SERVS = sERVS;
	}
	public String getCHILDBIRTH() {
		return CHILDBIRTH;
	}
	public void setCHILDBIRTH(String cHILDBIRTH) {
		CHILDBIRTH = cHILDBIRTH;
	}
	public String getIMMUNE() {
		return IMMUNE;
	}
	public void setIMMUNE(String iMMUNE) {
		IMMUNE = iMMUNE;
	}
	public String getBILLSTAT() {
		return BILLSTAT;
	}
	public void setBILLSTAT(String bILLSTAT) {
		BILLSTAT = bILLSTAT;
	}
	public String getOPERID() {
		return OPERID;
	}
	public void setOPERID(String oPERID) {
		OPERID = oPERID;
	}
	public String getOPERATORNM() {
		return OPERATORNM;
	}
	public void setOPERATORNM(String oPERATORNM) {
		OPERATORNM = oPERATORNM;
	}
	public String getMANGEID() {
		return MANGEID;
	}
	public void setMANGEID(String mANGEID) {
		MANGEID = mANGEID;
	}
	public String getMANGENM() {
		return MANGENM;
	}
	public void setMANGENM(String mANGENM) {
		MANGENM = mANGENM;
	}
	public String getCOMENT() {
		return COMENT;
	}
	public void setCOMENT(String cOMENT) {
		COMENT = cOMENT;
	}
	public String getTS() {
		return TS;
	}
	public void setTS(String tS) {
		TS = tS;
	}
	
	
	
}
