/*
 * Holds a 14-field record as String values keyed by the text field PK_YZ_RD_FEED. The object is
 * built either through the positional constructor or empty followed by setters. Each getter
 * returns its field exactly as last assigned, with no parsing, defaults or cross-field checks.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * Without equals or hashCode overrides, collections treat two instances with identical content as
 * distinct objects.
 */
public class YZ_RD_FEED {
    private String PK_YZ_RD_FEED;
    private String PK_PIGFARM;
    private String TYPE;
    private String DBILLDATE;
    private String FEEDTYPE;
    private String PIGPEN;
    /**
     * DOSE and UNIT are separate text fields that the class never combines or converts. A dose is
     * only meaningful when read together with its unit, and neither is checked to be numeric or
     * non-empty.
     */
    private String DOSE;
    private String UNIT;
    private String OPERID;
    /**
     * OPERID and OPERNAME, like USERID and USERNAME, are set independently. Nothing here keeps a
     * name consistent with its id after either one is changed.
     */
    private String OPERNAME;
    private String USERID;
    private String USERNAME;
    private String TS;
    private String DS;

    /**
     * All 14 parameters are String and bind by position in field order. Passing OPERNAME where
     * OPERID belongs, for example, compiles and swaps the two silently.
     */
    public YZ_RD_FEED(String PK_YZ_RD_FEED, String PK_PIGFARM, String TYPE, String DBILLDATE, String FEEDTYPE, String PIGPEN, String DOSE, String UNIT, String OPERID, String OPERNAME, String USERID, String USERNAME, String TS, String DS) {
        this.PK_YZ_RD_FEED = PK_YZ_RD_FEED;
        this.PK_PIGFARM = PK_PIGFARM;
        this.TYPE = TYPE;
        this.DBILLDATE = DBILLDATE;
        this.FEEDTYPE = FEEDTYPE;
        this.PIGPEN = PIGPEN;
        this.DOSE = DOSE;
        this.UNIT = UNIT;
        this.OPERID = OPERID;
        this.OPERNAME = OPERNAME;
        this.USERID = USERID;
        this.USERNAME = USERNAME;
        this.TS = TS;
        this.DS = DS;
    }

    /**
     * Leaves every field null, including the key. The key must be set before the object is used
     * anywhere that expects it.
     */
    public YZ_RD_FEED() {
    }

    public String getPK_YZ_RD_FEED() {
        return this.PK_YZ_RD_FEED;
    }

    public void setPK_YZ_RD_FEED(String PK_YZ_RD_FEED) {
        this.PK_YZ_RD_FEED = PK_YZ_RD_FEED;
    }

    public String getPK_PIGFARM() {
        return this.PK_PIGFARM;
    }

    public void setPK_PIGFARM(String PK_PIGFARM) {
        this.PK_PIGFARM = PK_PIGFARM;
    }

    public String getTYPE() {
        return this.TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getDBILLDATE() {
        return this.DBILLDATE;
    }

    public void setDBILLDATE(String DBILLDATE) {
        this.DBILLDATE = DBILLDATE;
    }

    public String getFEEDTYPE() {
        return this.FEEDTYPE;
    }

    public void setFEEDTYPE(String FEEDTYPE) {
        this.FEEDTYPE = FEEDTYPE;
    }

    public String getPIGPEN() {
        return this.PIGPEN;
    }

    public void setPIGPEN(String PIGPEN) {
        this.PIGPEN = PIGPEN;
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

    public String getOPERNAME() {
        return this.OPERNAME;
    }

    public void setOPERNAME(String OPERNAME) {
        this.OPERNAME = OPERNAME;
    }

    public String getUSERID() {
        return this.USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public String getUSERNAME() {
        return this.USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getTS() {
        return this.TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getDS() {
        return this.DS;
    }

    /**
     * DS is assigned only here and in the constructor, and it is the last constructor parameter.
     */
    public void setDS(String DS) {
        this.DS = DS;
    }
}
