/*
 * Holds one record of fourteen values as a plain mutable object: a nullable Long ID and thirteen
 * String fields. It is filled either all at once through the full constructor or field by field
 * through the no-arg constructor and setters, and each getter returns exactly what was last
 * assigned, with nothing checked, converted or derived.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * @Description: 给免疫
 */
public class YZ_IM_IMMUNE {

    /**
     * Boxed Long rather than long, so a record built without an ID holds null here and callers
     * unboxing it must check for null first.
     */
    private Long ID;

    private String  PK_PIGFARM;
    private String  IMMUNE_ID;
    private String  VACCIN_ID;
    /**
     * DOSE and DAYS are kept as text, so any arithmetic needs the caller to parse them, and
     * nothing here rejects a non-numeric value.
     */
    private String  DOSE;
    private String  UNIT;
    private String  OPERID;
    private String  TS;
    private String  DAYS;
    private String  TYPE;

    private String  IMMUNE_CURPT;
    private String  IMMUNE_SIX;
    private String  IMMUNE_CURPTSTR;
    private String  DS;

    /**
     * Each argument is stored in the field of the same name, and all but the first are Strings, so
     * swapped arguments still compile: passing "ml" then "2" as the fifth and sixth arguments
     * stores DOSE as "ml" and UNIT as "2" with no error.
     */
    public YZ_IM_IMMUNE(Long ID, String PK_PIGFARM, String IMMUNE_ID,
            String VACCIN_ID, String DOSE, String UNIT, String OPERID, String TS,
            String DAYS, String TYPE, String IMMUNE_CURPT, String IMMUNE_SIX,
            String IMMUNE_CURPTSTR, String DS) {
        this.ID = ID;
        this.PK_PIGFARM = PK_PIGFARM;
        this.IMMUNE_ID = IMMUNE_ID;
        this.VACCIN_ID = VACCIN_ID;
        this.DOSE = DOSE;
        this.UNIT = UNIT;
        this.OPERID = OPERID;
        this.TS = TS;
        this.DAYS = DAYS;
        this.TYPE = TYPE;
        this.IMMUNE_CURPT = IMMUNE_CURPT;
        this.IMMUNE_SIX = IMMUNE_SIX;
        this.IMMUNE_CURPTSTR = IMMUNE_CURPTSTR;
        this.DS = DS;
    }

    /**
     * Leaves every field null until its setter is called, and because equals is not overridden,
     * two instances with identical values are still unequal.
     */
    public YZ_IM_IMMUNE() {
    }

    public Long getID() {
        return this.ID;
    }

    /**
     * Like every setter here, stores the argument as given, null included, without touching any
     * other field.
     */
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

    public String getTYPE() {
        return this.TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getIMMUNE_CURPT() {
        return this.IMMUNE_CURPT;
    }

    public void setIMMUNE_CURPT(String IMMUNE_CURPT) {
        this.IMMUNE_CURPT = IMMUNE_CURPT;
    }

    public String getIMMUNE_SIX() {
        return this.IMMUNE_SIX;
    }

    public void setIMMUNE_SIX(String IMMUNE_SIX) {
        this.IMMUNE_SIX = IMMUNE_SIX;
    }

    public String getIMMUNE_CURPTSTR() {
        return this.IMMUNE_CURPTSTR;
    }

    public void setIMMUNE_CURPTSTR(String IMMUNE_CURPTSTR) {
        this.IMMUNE_CURPTSTR = IMMUNE_CURPTSTR;
    }

    public String getDS() {
        return this.DS;
    }

    public void setDS(String DS) {
        this.DS = DS;
    }


}
