/*
 * Carries one immunisation entry as a flat set of string fields with upper-case names, plus paging
 * values as Integer so they can be left null. Every field other than serialVersionUID is public
 * and also has a getter and setter, so code may read or write either way with the same effect.
 * Each _OLD field is a separate slot from its unsuffixed partner (DAYS, VACCIN_ID, IMMUNE_ID), and
 * setting one never touches the other. The class is Serializable, so a whole entry can be passed
 * or stored as one object.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 新免疫列表实体类  包括免疫记录和免疫记录详情
 */
public class ImmuneNewBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Fields are declared in several groups across the class, with TS, IMMUNENAME to pageSize and
	 * the two _NAME fields coming later, so check the whole class before adding a field to avoid a
	 * clashing name.
	 */
	public String IMMUNETYPE;
	public String INDNO;
	public String CFARM;
	public String VACCINNAME;
	public String VACCIN_ID;
	public String STARTDATE;
	public String ENDDATE;
	public String DAYS;
	public String PK_PIGPEN;
	public String PK_PIGFARM;
	public String PK_YZ_BD_STATE;
	public String PIGPEN;
	/**
	 * PK_PIGPENS is a separate field from PK_PIGPEN, with its own getter and setter; setting one
	 * leaves the other as it was.
	 */
	public String PK_PIGPENS;//docid
	public String CFARMS;
	/**
	 * CFARM, CFARMS and cfarm are three separate fields; Java names are case-sensitive, so cfarm
	 * and CFARM never share a value, and getCFARM and getCfarm read different fields.
	 */
	public String cfarm;//id
	/**
	 * OPERID and OPER_ID are distinct fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	public String OPERID;
	public String OPER_ID;
	public String OPER_NAME;
	public String DER_ID;
	public String DER_NAME;
	/**
	 * IMMUNE_DATE, STARTDATE and ENDDATE are plain strings with no enforced format, so whatever
	 * text is set is kept as is.
	 */
	public String IMMUNE_DATE;
	/**
	 * DOSE, UNIT, DOSE_UNIT and DOSE_TOTAL are independent strings; DOSE_TOTAL is not computed
	 * from DOSE, so each one must be set explicitly.
	 */
	public String DOSE;
	public String UNIT;
	public String DOSE_UNIT;
	public String DOSE_TOTAL;
	public String IMMUNE_METHOD;
	public String REMARK;
	
	public String DAYS_OLD;
	public String VACCIN_ID_OLD;
	public String IMMUNE_ID;
	public String IMMUNE_ID_OLD;
	/**
	 * IMMUNE_CURPT and IMMUNE_CURPTSTR are separate strings; nothing here keeps one in step with
	 * the other.
	 */
	public String IMMUNE_CURPT;
	public String IMMUNE_SIX;
	public String IMMUNE_CURPTSTR;

	public String getIMMUNE_CURPT() {
		return IMMUNE_CURPT;
	}

	public void setIMMUNE_CURPT(String iMMUNE_CURPT) {
		IMMUNE_CURPT = iMMUNE_CURPT;
	}

	public String getIMMUNE_SIX() {
		return IMMUNE_SIX;
	}

	public void setIMMUNE_SIX(String iMMUNE_SIX) {
		IMMUNE_SIX = iMMUNE_SIX;
	}

	public String getIMMUNE_CURPTSTR() {
		return IMMUNE_CURPTSTR;
	}

	public void setIMMUNE_CURPTSTR(String iMMUNE_CURPTSTR) {
		IMMUNE_CURPTSTR = iMMUNE_CURPTSTR;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getIMMUNE_ID_OLD() {
		return IMMUNE_ID_OLD;
	}

	public void setIMMUNE_ID_OLD(String iMMUNE_ID_OLD) {
		IMMUNE_ID_OLD = iMMUNE_ID_OLD;
	}

	public String getVACCIN_ID_OLD() {
		return VACCIN_ID_OLD;
	}

	public void setVACCIN_ID_OLD(String vACCIN_ID_OLD) {
		VACCIN_ID_OLD = vACCIN_ID_OLD;
	}

	public String getDAYS_OLD() {
		return DAYS_OLD;
	}

	public void setDAYS_OLD(String dAYS_OLD) {
		DAYS_OLD = dAYS_OLD;
	}

	public String getDAYS() {
		return DAYS;
	}

	public void setDAYS(String dAYS) {
		DAYS = dAYS;
	}

	public String getPK_PIGFARM() {
		return PK_PIGFARM;
	}

	public void setPK_PIGFARM(String pK_PIGFARM) {
		PK_PIGFARM = pK_PIGFARM;
	}

	public String getIMMUNE_ID() {
		return IMMUNE_ID;
	}

	public void setIMMUNE_ID(String iMMUNE_ID) {
		IMMUNE_ID = iMMUNE_ID;
	}

	public String getVACCIN_ID() {
		return VACCIN_ID;
	}

	public void setVACCIN_ID(String vACCIN_ID) {
		VACCIN_ID = vACCIN_ID;
	}

	public String getDOSE() {
		return DOSE;
	}

	public void setDOSE(String dOSE) {
		DOSE = dOSE;
	}

	public String getUNIT() {
		return UNIT;
	}

	public void setUNIT(String uNIT) {
		UNIT = uNIT;
	}

	public String getOPERID() {
		return OPERID;
	}

	public void setOPERID(String oPERID) {
		OPERID = oPERID;
	}

	public String getTS() {
		return TS;
	}

	public void setTS(String tS) {
		TS = tS;
	}

	/**
	 * Declaring TS below its accessors is legal in Java; a field's position in the class does not
	 * change behaviour.
	 */
	public String TS;
	public String getIMMUNENAME() {
		return IMMUNENAME;
	}

	public void setIMMUNENAME(String iMMUNENAME) {
		IMMUNENAME = iMMUNENAME;
	}

	public String getIMMUNETYPE() {
		return IMMUNETYPE;
	}

	public void setIMMUNETYPE(String iMMUNETYPE) {
		IMMUNETYPE = iMMUNETYPE;
	}

	public String getVACCINNAME() {
		return VACCINNAME;
	}

	public void setVACCINNAME(String vACCINNAME) {
		VACCINNAME = vACCINNAME;
	}

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getPIG_TYPE() {
		return PIG_TYPE;
	}

	public void setPIG_TYPE(String pIG_TYPE) {
		PIG_TYPE = pIG_TYPE;
	}

	/**
	 * Returns Integer, so an unset page number reads as null; unboxing it into an int would throw
	 * NullPointerException.
	 */
	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * Same as getPageNum: the value is null until set, so guard before unboxing.
	 */
	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String IMMUNENAME;
	public String CODE;
	public String NAME;
	public String TYPE;
	public String PIG_TYPE;
	public Integer pageNum;
	public Integer pageSize;
	
	public String getPK_PIGPEN() {
		return PK_PIGPEN;
	}

	public void setPK_PIGPEN(String pK_PIGPEN) {
		PK_PIGPEN = pK_PIGPEN;
	}

	public String getPK_YZ_BD_STATE() {
		return PK_YZ_BD_STATE;
	}

	public void setPK_YZ_BD_STATE(String pK_YZ_BD_STATE) {
		PK_YZ_BD_STATE = pK_YZ_BD_STATE;
	}

	public String getCFARMS() {
		return CFARMS;
	}

	public void setCFARMS(String cFARMS) {
		CFARMS = cFARMS;
	}

	public String getCfarm() {
		return cfarm;
	}

	public void setCfarm(String cfarm) {
		this.cfarm = cfarm;
	}

	public String getOPER_ID() {
		return OPER_ID;
	}

	public void setOPER_ID(String oPER_ID) {
		OPER_ID = oPER_ID;
	}

	public String getOPER_NAME() {
		return OPER_NAME;
	}

	public void setOPER_NAME(String oPER_NAME) {
		OPER_NAME = oPER_NAME;
	}

	public String getDER_ID() {
		return DER_ID;
	}

	public void setDER_ID(String dER_ID) {
		DER_ID = dER_ID;
	}

	public String getDER_NAME() {
		return DER_NAME;
	}

	public void setDER_NAME(String dER_NAME) {
		DER_NAME = dER_NAME;
	}

	public String getIMMUNE_DATE() {
		return IMMUNE_DATE;
	}

	public void setIMMUNE_DATE(String iMMUNE_DATE) {
		IMMUNE_DATE = iMMUNE_DATE;
	}

	public String getDOSE_UNIT() {
		return DOSE_UNIT;
	}

	public void setDOSE_UNIT(String dOSE_UNIT) {
		DOSE_UNIT = dOSE_UNIT;
	}

	public String getDOSE_TOTAL() {
		return DOSE_TOTAL;
	}

	public void setDOSE_TOTAL(String dOSE_TOTAL) {
		DOSE_TOTAL = dOSE_TOTAL;
	}

	public String getIMMUNE_METHOD() {
		return IMMUNE_METHOD;
	}

	public void setIMMUNE_METHOD(String iMMUNE_METHOD) {
		IMMUNE_METHOD = iMMUNE_METHOD;
	}

	public String getPK_PIGPENS() {
		return PK_PIGPENS;
	}

	public void setPK_PIGPENS(String pK_PIGPENS) {
		PK_PIGPENS = pK_PIGPENS;
	}

	public String getINDNO() {
		return INDNO;
	}

	public void setINDNO(String iNDNO) {
		INDNO = iNDNO;
	}
	
	public String getCFARM() {
		return CFARM;
	}

	public void setCFARM(String cFARM) {
		CFARM = cFARM;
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

	public String getPIGPEN_NAME() {
		return PIGPEN_NAME;
	}

	public void setPIGPEN_NAME(String pIGPEN_NAME) {
		PIGPEN_NAME = pIGPEN_NAME;
	}

	public String getINDNO_NAME() {
		return INDNO_NAME;
	}

	public void setINDNO_NAME(String iNDNO_NAME) {
		INDNO_NAME = iNDNO_NAME;
	}
	
	public String getPIGPEN() {
		return PIGPEN;
	}

	public void setPIGPEN(String pIGPEN) {
		PIGPEN = pIGPEN;
	}

	//批次或者猪舍 名称
	public String PIGPEN_NAME;
	/**
	 * INDNO_NAME and PIGPEN_NAME are filled separately from INDNO and PIGPEN; nothing here derives
	 * one from the other.
	 */
	public String INDNO_NAME;
}
