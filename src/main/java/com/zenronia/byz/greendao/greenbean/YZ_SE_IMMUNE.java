/*
 * Describes one vaccine setting per farm as a mutable record with a nullable Long identifier and
 * nine text fields. It is filled either by the ten-argument constructor or by setters after the
 * empty constructor. Its getters and setters only store and return values, with no parsing,
 * defaults or checks.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * 免疫类型实体类
 */
public class YZ_SE_IMMUNE {
    private Long ID;

    private String PK_PIGFARM; //对应猪场
    private String IMMUNE_ID; //免疫类型(疫苗分类)
    private String VACCIN_ID; //疫苗种类
    /**
     * Kept as text, so a default dose such as "2" must be parsed by callers before any arithmetic;
     * null and empty strings are accepted as they are.
     */
    private String DOSE; //默认剂量
    private String UNIT; //免疫单位
    private String OPERID; //操作人
    private String TS; //时间戳
    private String DAYS; //添加时的猪龄天数
    private String DS; //是否已上传

    /**
     * Parameters are stored into the fields of the same name in declaration order. Every parameter
     * after ID is String, so a transposed pair compiles without error and lands in the wrong
     * fields.
     */
    public YZ_SE_IMMUNE(Long ID, String PK_PIGFARM, String IMMUNE_ID,
                        String VACCIN_ID, String DOSE, String UNIT, String OPERID,
                        String TS, String DAYS, String DS) {
        this.ID = ID;
        this.PK_PIGFARM = PK_PIGFARM;
        this.IMMUNE_ID = IMMUNE_ID;
        this.VACCIN_ID = VACCIN_ID;
        this.DOSE = DOSE;
        this.UNIT = UNIT;
        this.OPERID = OPERID;
        this.TS = TS;
        this.DAYS = DAYS;
        this.DS = DS;
    }

    /**
     * Every field starts null, including ID, until the setters fill them.
     */
    public YZ_SE_IMMUNE() {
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

    public String getDOSE() {
        return this.DOSE;
    }

    public void setDOSE(String DOSE) {
        this.DOSE = DOSE;
    }

    public String getUNIT() {
        return this.UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getOPERID() {
        return this.OPERID;
    }

    public void setOPERID(String OPERID) {
        this.OPERID = OPERID;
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

    public String getDS() {
        return this.DS;
    }

    public void setDS(String DS) {
        this.DS = DS;
    }

}
