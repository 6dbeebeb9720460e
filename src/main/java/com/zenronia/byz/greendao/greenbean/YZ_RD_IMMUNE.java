/*
 * Holds one herd vaccination record as a mutable bag of values: a nullable Long identifier and
 * nineteen text fields. The values are set either all at once through the twenty-argument
 * constructor or one by one through setters after the no-argument constructor. Getters return
 * exactly what was last stored, and nothing is parsed, trimmed, validated or derived, so dates,
 * doses and day counts stay as the caller's strings. No equals or hashCode is declared, so two
 * instances with the same ID are still distinct objects in sets and maps.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * 猪群防疫事件实体类
 */
public class YZ_RD_IMMUNE {
    /**
     * Boxed rather than primitive, so it can be null; the no-argument constructor leaves it null
     * until setID or the full constructor assigns it.
     */
    private Long ID;

    private String PK_PIGFARM;//猪场 主键
    private String DBILLDATE;//同步日期
    /**
     * Dates are plain text with no format enforced, so comparing them as strings gives date order
     * only if every value uses the same zero-padded layout; for example a month written "9" sorts
     * after "10".
     */
    private String IMMUNE_DATE;//防疫日期
    private String IMMUNE_ID;//免疫类型(疫苗分类)
    private String VACCIN_ID; //疫苗种类
    private String DOSE_UNIT; //注射头份
    /**
     * Kept as text like every other quantity here, so arithmetic needs parsing first: "20" becomes
     * 20 only through something like Integer.parseInt, which throws on an empty or null value.
     */
    private String DOSE_TOTAL;//疫苗总剂量
    private String IMMUNE_METHOD;//注射方式
    private String PIGPEN;//猪栏
    private String INDNO;//单元号
    private String IMMUNE_TYPE;//免疫级别(单元免疫和猪栏免疫)
    private String DER_ID;//用药单据编号
    private String DER_NAME;//用药单据编号名称
    private String OPER_ID;//操作人
    private String OPER_NAME;//操作人名称
    /**
     * As a String, this orders lexically rather than numerically: under compareTo "9" sorts after
     * "10", so values of unequal length must be parsed before ordering.
     */
    private String TS;//时间戳
    private String DAYS;//防疫天数
    private String REMARK;//备注
    private String DS;//是否已经上传

    /**
     * Each argument is stored into the field of the same name, in declaration order. All
     * parameters after ID are String, so swapping two of them still compiles and silently stores
     * values in the wrong fields.
     */
    public YZ_RD_IMMUNE(Long ID, String PK_PIGFARM, String DBILLDATE,
            String IMMUNE_DATE, String IMMUNE_ID, String VACCIN_ID,
            String DOSE_UNIT, String DOSE_TOTAL, String IMMUNE_METHOD,
            String PIGPEN, String INDNO, String IMMUNE_TYPE, String DER_ID,
            String DER_NAME, String OPER_ID, String OPER_NAME, String TS,
            String DAYS, String REMARK, String DS) {
        this.ID = ID;
        this.PK_PIGFARM = PK_PIGFARM;
        this.DBILLDATE = DBILLDATE;
        this.IMMUNE_DATE = IMMUNE_DATE;
        this.IMMUNE_ID = IMMUNE_ID;
        this.VACCIN_ID = VACCIN_ID;
        this.DOSE_UNIT = DOSE_UNIT;
        this.DOSE_TOTAL = DOSE_TOTAL;
        this.IMMUNE_METHOD = IMMUNE_METHOD;
        this.PIGPEN = PIGPEN;
        this.INDNO = INDNO;
        this.IMMUNE_TYPE = IMMUNE_TYPE;
        this.DER_ID = DER_ID;
        this.DER_NAME = DER_NAME;
        this.OPER_ID = OPER_ID;
        this.OPER_NAME = OPER_NAME;
        this.TS = TS;
        this.DAYS = DAYS;
        this.REMARK = REMARK;
        this.DS = DS;
    }

    /**
     * Leaves every field null, ID included, so values must be filled in through the setters before
     * any getter returns something useful.
     */
    public YZ_RD_IMMUNE() {
    }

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

    public String getDBILLDATE() {
        return this.DBILLDATE;
    }

    public void setDBILLDATE(String DBILLDATE) {
        this.DBILLDATE = DBILLDATE;
    }

    public String getIMMUNE_DATE() {
        return this.IMMUNE_DATE;
    }

    public void setIMMUNE_DATE(String IMMUNE_DATE) {
        this.IMMUNE_DATE = IMMUNE_DATE;
    }

    public String getIMMUNE_ID() {
        return this.IMMUNE_ID;
    }

    public void setIMMUNE_ID(String IMMUNE_ID) {
        this.IMMUNE_ID = IMMUNE_ID;
    }

    public String getVACCIN_ID() {
        return this.VACCIN_ID;
    }

    public void setVACCIN_ID(String VACCIN_ID) {
        this.VACCIN_ID = VACCIN_ID;
    }

    public String getDOSE_UNIT() {
        return this.DOSE_UNIT;
    }

    public void setDOSE_UNIT(String DOSE_UNIT) {
        this.DOSE_UNIT = DOSE_UNIT;
    }

    public String getDOSE_TOTAL() {
        return this.DOSE_TOTAL;
    }

    public void setDOSE_TOTAL(String DOSE_TOTAL) {
        this.DOSE_TOTAL = DOSE_TOTAL;
    }

    public String getIMMUNE_METHOD() {
        return this.IMMUNE_METHOD;
    }

    public void setIMMUNE_METHOD(String IMMUNE_METHOD) {
        this.IMMUNE_METHOD = IMMUNE_METHOD;
    }

    public String getPIGPEN() {
        return this.PIGPEN;
    }

    public void setPIGPEN(String PIGPEN) {
        this.PIGPEN = PIGPEN;
    }

    public String getINDNO() {
        return this.INDNO;
    }

    public void setINDNO(String INDNO) {
        this.INDNO = INDNO;
    }

    public String getIMMUNE_TYPE() {
        return this.IMMUNE_TYPE;
    }

    public void setIMMUNE_TYPE(String IMMUNE_TYPE) {
        this.IMMUNE_TYPE = IMMUNE_TYPE;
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

    public String getDAYS() {
        return this.DAYS;
    }

    public void setDAYS(String DAYS) {
        this.DAYS = DAYS;
    }

    public String getREMARK() {
        return this.REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getDS() {
        return this.DS;
    }

    /**
     * Stores the given text and touches no other field, so a related value such as TS must be set
     * separately by the caller.
     */
    public void setDS(String DS) {
        this.DS = DS;
    }

}
