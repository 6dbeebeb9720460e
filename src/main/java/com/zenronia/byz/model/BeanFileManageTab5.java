/*
 * Holds one housing-environment record: pen type, building structure, disinfection of the house
 * and of the empty house, light, air pressure, ventilation, drinking, feeding environment,
 * watering flow and a remark, with operator, system time and status. Each field is a string with
 * no initializer, so it reads as null until set, and its getter and setter do no checks.
 */
package com.zenronia.byz.model;

public class BeanFileManageTab5 {
    //档案编号
    String SERINO;
    //猪栏类型标志
    String PIGPEN_TYPE;
    //建筑结构
    String ARCHITECTURE;
    //猪舍消毒
    String PEN_CLEARL;
    //空舍消毒
    String TRH_CLEARL;
    //灯光
    String LIGHT;
    //大气压力
    String AIR;
    //舍内通风换气
    String VENT_TEMP;
    //饮水情况
    String INGESTION;
    //喂料环境
    String FEED_ENVIR;
    //赶猪后自动灌水流程
    String DRINK_FLOW;
    //备注
    String COMENT;
    //操作人标识
    String OPERID;
    //系统时间
    String SYS_DATE;
    //状态
    String TYPE;

    public String getSERINO() {
        return SERINO;
    }

    /**
     * Keeps the record number as given; no other field is derived from it.
     */
    public void setSERINO(String SERINO) {
        this.SERINO = SERINO;
    }

    public String getPIGPEN_TYPE() {
        return PIGPEN_TYPE;
    }

    public void setPIGPEN_TYPE(String PIGPEN_TYPE) {
        this.PIGPEN_TYPE = PIGPEN_TYPE;
    }

    public String getARCHITECTURE() {
        return ARCHITECTURE;
    }

    public void setARCHITECTURE(String ARCHITECTURE) {
        this.ARCHITECTURE = ARCHITECTURE;
    }

    public String getPEN_CLEARL() {
        return PEN_CLEARL;
    }

    public void setPEN_CLEARL(String PEN_CLEARL) {
        this.PEN_CLEARL = PEN_CLEARL;
    }

    public String getTRH_CLEARL() {
        return TRH_CLEARL;
    }

    public void setTRH_CLEARL(String TRH_CLEARL) {
        this.TRH_CLEARL = TRH_CLEARL;
    }

    public String getLIGHT() {
        return LIGHT;
    }

    public void setLIGHT(String LIGHT) {
        this.LIGHT = LIGHT;
    }

    /**
     * Air pressure is text, not a number; no unit or range is enforced.
     */
    public String getAIR() {
        return AIR;
    }

    public void setAIR(String AIR) {
        this.AIR = AIR;
    }

    /**
     * The ventilation value is stored verbatim; no temperature or airflow figure is parsed from
     * it.
     */
    public String getVENT_TEMP() {
        return VENT_TEMP;
    }

    public void setVENT_TEMP(String VENT_TEMP) {
        this.VENT_TEMP = VENT_TEMP;
    }

    public String getINGESTION() {
        return INGESTION;
    }

    public void setINGESTION(String INGESTION) {
        this.INGESTION = INGESTION;
    }

    public String getFEED_ENVIR() {
        return FEED_ENVIR;
    }

    public void setFEED_ENVIR(String FEED_ENVIR) {
        this.FEED_ENVIR = FEED_ENVIR;
    }

    public String getDRINK_FLOW() {
        return DRINK_FLOW;
    }

    public void setDRINK_FLOW(String DRINK_FLOW) {
        this.DRINK_FLOW = DRINK_FLOW;
    }

    /**
     * The remark is free-form, and no length limit is applied, so a string of any size is kept.
     */
    public String getCOMENT() {
        return COMENT;
    }

    public void setCOMENT(String COMENT) {
        this.COMENT = COMENT;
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
     * In this bean TYPE holds the status; its setter accepts any string, including null.
     */
    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
