/*
 * Holds one immunization record: name, record number, pig type, date, method, vaccine, maker,
 * dose, unit, operator, system time and type, each with a plain getter and setter. Unlike
 * BeanFileManageTab2, no field has an initializer, so every getter returns null until its setter
 * runs.
 */
package com.zenronia.byz.model;

public class BeanFileManageTab3 {
    //免疫记录名称
    String NAME;
    //档案编号
    String SERINO;
    //猪只类型
    String PIG_TYPE;
    //免疫日期
    String IMMUNE_DATE;
    //免疫方法
    String IMMUNE_METHOD;
    //疫苗名称
    String VACCIN_NAME;
    //生产厂家
    String FACTORY;
    //剂量
    String DOSE;
    //单位
    String UNIT;
    //操作人标识
    String OPERID;
    //系统时间
    String SYS_DATE;
    //类型
    String TYPE;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getSERINO() {
        return SERINO;
    }

    public void setSERINO(String SERINO) {
        this.SERINO = SERINO;
    }

    public String getPIG_TYPE() {
        return PIG_TYPE;
    }

    public void setPIG_TYPE(String PIG_TYPE) {
        this.PIG_TYPE = PIG_TYPE;
    }

    /**
     * The date is kept as text and no format is parsed or checked, so comparing two of these
     * values compares strings unless the caller parses them.
     */
    public String getIMMUNE_DATE() {
        return IMMUNE_DATE;
    }

    public void setIMMUNE_DATE(String IMMUNE_DATE) {
        this.IMMUNE_DATE = IMMUNE_DATE;
    }

    public String getIMMUNE_METHOD() {
        return IMMUNE_METHOD;
    }

    public void setIMMUNE_METHOD(String IMMUNE_METHOD) {
        this.IMMUNE_METHOD = IMMUNE_METHOD;
    }

    public String getVACCIN_NAME() {
        return VACCIN_NAME;
    }

    public void setVACCIN_NAME(String VACCIN_NAME) {
        this.VACCIN_NAME = VACCIN_NAME;
    }

    public String getFACTORY() {
        return FACTORY;
    }

    public void setFACTORY(String FACTORY) {
        this.FACTORY = FACTORY;
    }

    public String getDOSE() {
        return DOSE;
    }

    /**
     * Dose and unit are separate strings with no link; the dose is not parsed, so a dose of "2"
     * with unit "ml" stays as two independent texts.
     */
    public void setDOSE(String DOSE) {
        this.DOSE = DOSE;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getOPERID() {
        return OPERID;
    }

    public void setOPERID(String OPERID) {
        this.OPERID = OPERID;
    }

    public String getSYS_DATE() {
        return SYS_DATE;
    }

    public void setSYS_DATE(String SYS_DATE) {
        this.SYS_DATE = SYS_DATE;
    }

    /**
     * Setting TYPE does not touch any other field.
     */
    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
