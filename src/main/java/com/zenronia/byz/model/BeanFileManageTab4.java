/*
 * Holds one nutrition record: name, record number, physiological stage, feed type, inventory,
 * operator, system time and type, each with a plain getter and setter.
 */
package com.zenronia.byz.model;

public class BeanFileManageTab4 {
    //记录名称
    String NAME = "";
    //档案编号
    String SERINO;
    //营养(怀孕与生理阶段)
    String PHYSIOLOGY;
    //饲料类别
    String MATERIA;
    //进栏时日存量
    String INVENTORY;
    //操作人标识
    String OPERID;
    //系统时间
    String SYS_DATE;
    //类型
    String TYPE;

    /**
     * Only NAME starts as an empty string; every other field here starts null, so on a fresh bean
     * this is the only getter that returns a non-null value.
     */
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

    public String getPHYSIOLOGY() {
        return PHYSIOLOGY;
    }

    public void setPHYSIOLOGY(String PHYSIOLOGY) {
        this.PHYSIOLOGY = PHYSIOLOGY;
    }

    public String getMATERIA() {
        return MATERIA;
    }

    public void setMATERIA(String MATERIA) {
        this.MATERIA = MATERIA;
    }

    public String getINVENTORY() {
        return INVENTORY;
    }

    /**
     * Inventory is stored as text and never parsed, so any arithmetic on it needs the caller to
     * convert it and handle null.
     */
    public void setINVENTORY(String INVENTORY) {
        this.INVENTORY = INVENTORY;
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

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
