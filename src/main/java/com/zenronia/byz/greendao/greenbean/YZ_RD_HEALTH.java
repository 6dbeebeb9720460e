/*
 * Holds a 23-field record: a nullable Long ID followed by 22 String values. Callers can build it
 * all at once through the positional constructor, or create it empty and fill it through setters.
 * No method parses, validates or derives a value. Dates, doses and ids come back exactly as they
 * were stored, so any conversion or consistency check is up to the code that uses this class.
 */
package com.zenronia.byz.greendao.greenbean;

public class YZ_RD_HEALTH {
    //防疫(YZ_RD_HEALTH)
    private Long ID;
    /**
     * Every String field, this one included, accepts null and empty text without complaint.
     */
    private String PK_PIGFARM;
    /**
     * BREEDDATE, HEALTH_DATE and DBILLDATE are independent text values. The class neither orders
     * them nor checks one against another.
     */
    private String BREEDDATE;
    private String INDNO;
    private String HEALTH_ID;
    private String HEALTH_DATE;
    private String PIGTYPE_ID;
    private String SETDRUG_ID;
    private String DBILLDATE;
    private String DRUG_ID;
    /**
     * DOSE and DOSE_TOTAL are both stored text, and neither is derived from the other. Setting
     * DOSE to a new value leaves DOSE_TOTAL unchanged until its own setter runs.
     */
    private String DOSE;
    private String DOSE_TOTAL;
    private String UNIT;
    private String PK_PIGPEN;
    private String DER_ID;
    /**
     * DER_ID and DER_NAME, like OPER_ID and OPER_NAME, are assigned separately. Nothing keeps a
     * name matching its id.
     */
    private String DER_NAME;
    private String OPER_ID;
    private String OPER_NAME;
    private String TS;
    /**
     * RDFD1, RDFD2 and RDFD3 are three independent slots handled the same way. Nothing else in the
     * class reads them.
     */
    private String RDFD1;
    private String RDFD2;
    private String RDFD3;
    private String DS;

    /**
     * The first parameter is a Long, and the remaining 22 are String values bound by position in
     * field order. A swap such as DRUG_ID with SETDRUG_ID compiles and stores each value in the
     * other's field, so keep this list aligned with the field declarations.
     */
    public YZ_RD_HEALTH(Long ID, String PK_PIGFARM, String BREEDDATE, String INDNO, String HEALTH_ID, String HEALTH_DATE, String PIGTYPE_ID, String SETDRUG_ID, String DBILLDATE, String DRUG_ID, String DOSE, String DOSE_TOTAL, String UNIT, String PK_PIGPEN, String DER_ID, String DER_NAME, String OPER_ID, String OPER_NAME, String TS, String RDFD1, String RDFD2, String RDFD3, String DS) {
        this.ID = ID;
        this.PK_PIGFARM = PK_PIGFARM;
        this.BREEDDATE = BREEDDATE;
        this.INDNO = INDNO;
        this.HEALTH_ID = HEALTH_ID;
        this.HEALTH_DATE = HEALTH_DATE;
        this.PIGTYPE_ID = PIGTYPE_ID;
        this.SETDRUG_ID = SETDRUG_ID;
        this.DBILLDATE = DBILLDATE;
        this.DRUG_ID = DRUG_ID;
        this.DOSE = DOSE;
        this.DOSE_TOTAL = DOSE_TOTAL;
        this.UNIT = UNIT;
        this.PK_PIGPEN = PK_PIGPEN;
        this.DER_ID = DER_ID;
        this.DER_NAME = DER_NAME;
        this.OPER_ID = OPER_ID;
        this.OPER_NAME = OPER_NAME;
        this.TS = TS;
        this.RDFD1 = RDFD1;
        this.RDFD2 = RDFD2;
        this.RDFD3 = RDFD3;
        this.DS = DS;
    }

    /**
     * ID and every String field start null on this path. Each one needs its setter called before a
     * getter returns anything else.
     */
    public YZ_RD_HEALTH() {
    }

    /**
     * Returns the boxed Long, which is null until it has been assigned. Assigning the result to a
     * long variable throws NullPointerException in that case.
     */
    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getPK_PIGFARM() {
        return this.PK_PIGFARM;
    }

    public void setPK_PIGFARM(String PK_PIGFARM) {
        this.PK_PIGFARM = PK_PIGFARM;
    }

    public String getBREEDDATE() {
        return this.BREEDDATE;
    }

    public void setBREEDDATE(String BREEDDATE) {
        this.BREEDDATE = BREEDDATE;
    }

    public String getINDNO() {
        return this.INDNO;
    }

    public void setINDNO(String INDNO) {
        this.INDNO = INDNO;
    }

    public String getHEALTH_ID() {
        return this.HEALTH_ID;
    }

    public void setHEALTH_ID(String HEALTH_ID) {
        this.HEALTH_ID = HEALTH_ID;
    }

    public String getHEALTH_DATE() {
        return this.HEALTH_DATE;
    }

    public void setHEALTH_DATE(String HEALTH_DATE) {
        this.HEALTH_DATE = HEALTH_DATE;
    }

    public String getPIGTYPE_ID() {
        return this.PIGTYPE_ID;
    }

    public void setPIGTYPE_ID(String PIGTYPE_ID) {
        this.PIGTYPE_ID = PIGTYPE_ID;
    }

    public String getSETDRUG_ID() {
        return this.SETDRUG_ID;
    }

    public void setSETDRUG_ID(String SETDRUG_ID) {
        this.SETDRUG_ID = SETDRUG_ID;
    }

    public String getDBILLDATE() {
        return this.DBILLDATE;
    }

    public void setDBILLDATE(String DBILLDATE) {
        this.DBILLDATE = DBILLDATE;
    }

    public String getDRUG_ID() {
        return this.DRUG_ID;
    }

    public void setDRUG_ID(String DRUG_ID) {
        this.DRUG_ID = DRUG_ID;
    }

    public String getDOSE() {
        return this.DOSE;
    }

    /**
     * Replaces DOSE only. Units and totals stay as they were, so a caller changing a dose must
     * update UNIT or DOSE_TOTAL itself if they should follow.
     */
    public void setDOSE(String DOSE) {
        this.DOSE = DOSE;
    }

    public String getDOSE_TOTAL() {
        return this.DOSE_TOTAL;
    }

    public void setDOSE_TOTAL(String DOSE_TOTAL) {
        this.DOSE_TOTAL = DOSE_TOTAL;
    }

    public String getUNIT() {
        return this.UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getPK_PIGPEN() {
        return this.PK_PIGPEN;
    }

    public void setPK_PIGPEN(String PK_PIGPEN) {
        this.PK_PIGPEN = PK_PIGPEN;
    }

    public String getDER_ID() {
        return this.DER_ID;
    }

    public void setDER_ID(String DER_ID) {
        this.DER_ID = DER_ID;
    }

    public String getDER_NAME() {
        return this.DER_NAME;
    }

    public void setDER_NAME(String DER_NAME) {
        this.DER_NAME = DER_NAME;
    }

    public String getOPER_ID() {
        return this.OPER_ID;
    }

    public void setOPER_ID(String OPER_ID) {
        this.OPER_ID = OPER_ID;
    }

    public String getOPER_NAME() {
        return this.OPER_NAME;
    }

    public void setOPER_NAME(String OPER_NAME) {
        this.OPER_NAME = OPER_NAME;
    }

    public String getTS() {
        return this.TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getRDFD1() {
        return this.RDFD1;
    }

    public void setRDFD1(String RDFD1) {
        this.RDFD1 = RDFD1;
    }

    public String getRDFD2() {
        return this.RDFD2;
    }

    public void setRDFD2(String RDFD2) {
        this.RDFD2 = RDFD2;
    }

    public String getRDFD3() {
        return this.RDFD3;
    }

    public void setRDFD3(String RDFD3) {
        this.RDFD3 = RDFD3;
    }

    public String getDS() {
        return this.DS;
    }

    /**
     * DS is the last field and the last constructor parameter. It changes only here and in the
     * constructor.
     */
    public void setDS(String DS) {
        this.DS = DS;
    }
}
