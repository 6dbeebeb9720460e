/*
 * Holds one plan row as public String fields that can also be reached through getters and setters.
 * Both routes read and write the same field, so either sees the other's changes. Nothing is
 * validated or converted: doses, dates and type codes all stay as text, and every field starts
 * null.
 */
package com.zenronia.byz.model;

/**
 * @purpose 健康保健实体类
 */
public class BeanBJPlan {
	public String DBILLDATE;
	public String PIGTYPE_ID;
	public String DRUG_ID;
	public String DOSE;
	public String UNIT;
	public String HEALTH_ID;
	public String OPERID;
	public String CTYPE;
	public String LASTTYPE;//rangFlag
	public String PK_PIGFARM;

	public String HEALTHNAME;
	public String PIGTYPENAME;
	public String SETDRUG_ID;
	public String SETDRUGNAME;
	public String NIKENAME;
	/**
	 * Has no getter or setter, unlike DRUG_NAME, so it is reached only as a field and holds a
	 * value separate from DRUG_NAME.
	 */
	public String DRUGNAME;
	public String DRUG_NAME;
	public String UNITNAME;
	public String TS;

	/**
	 * The java.beans Introspector maps getCTYPE to the property CTYPE, because it keeps a name
	 * unchanged when the name's first two letters are capitals.
	 */
	public String getCTYPE() {
		return CTYPE;
	}

	/**
	 * The parameter differs from the field only in letter case, so the bare assignment targets the
	 * field without needing this.
	 */
	public void setCTYPE(String cTYPE) {
		CTYPE = cTYPE;
	}

	public String getLASTTYPE() {
		return LASTTYPE;
	}

	public void setLASTTYPE(String lASTTYPE) {
		LASTTYPE = lASTTYPE;
	}

	public String getPK_PIGFARM() {
		return PK_PIGFARM;
	}

	public void setPK_PIGFARM(String pK_PIGFARM) {
		PK_PIGFARM = pK_PIGFARM;
	}

	public String getHEALTH_ID() {
		return HEALTH_ID;
	}

	public void setHEALTH_ID(String hEALTH_ID) {
		HEALTH_ID = hEALTH_ID;
	}

	public String getPIGTYPE_ID() {
		return PIGTYPE_ID;
	}

	public void setPIGTYPE_ID(String pIGTYPE_ID) {
		PIGTYPE_ID = pIGTYPE_ID;
	}

	public String getSETDRUG_ID() {
		return SETDRUG_ID;
	}

	public void setSETDRUG_ID(String sETDRUG_ID) {
		SETDRUG_ID = sETDRUG_ID;
	}

	public String getDBILLDATE() {
		return DBILLDATE;
	}

	public void setDBILLDATE(String dBILLDATE) {
		DBILLDATE = dBILLDATE;
	}

	public String getDRUG_ID() {
		return DRUG_ID;
	}

	public void setDRUG_ID(String dRUG_ID) {
		DRUG_ID = dRUG_ID;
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

	public String getHEALTHNAME() {
		return HEALTHNAME;
	}

	public void setHEALTHNAME(String hEALTHNAME) {
		HEALTHNAME = hEALTHNAME;
	}

	public String getPIGTYPENAME() {
		return PIGTYPENAME;
	}

	public void setPIGTYPENAME(String pIGTYPENAME) {
		PIGTYPENAME = pIGTYPENAME;
	}

	public String getSETDRUGNAME() {
		return SETDRUGNAME;
	}

	public void setSETDRUGNAME(String sETDRUGNAME) {
		SETDRUGNAME = sETDRUGNAME;
	}

	public String getNIKENAME() {
		return NIKENAME;
	}

	public void setNIKENAME(String nIKENAME) {
		NIKENAME = nIKENAME;
	}

	public String getDRUG_NAME() {
		return DRUG_NAME;
	}

	public void setDRUG_NAME(String dRUG_NAME) {
		DRUG_NAME = dRUG_NAME;
	}

	public String getUNITNAME() {
		return UNITNAME;
	}

	public void setUNITNAME(String uNITNAME) {
		UNITNAME = uNITNAME;
	}

	public String getTS() {
		return TS;
	}

	public void setTS(String tS) {
		TS = tS;
	}

}
