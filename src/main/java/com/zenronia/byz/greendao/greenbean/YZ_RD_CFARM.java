/*
 * Holds an 11-field record keyed by a nullable Long ID, with the other ten values kept as
 * unvalidated String text. An instance is either built all at once through the positional
 * constructor or created empty and filled through setters. The accessors only read and write the
 * fields.
 */
package com.zenronia.byz.greendao.greenbean;

public class YZ_RD_CFARM {
    /**
     * ID is a Long rather than a long, so it stays null on a no-arg instance and null can be told
     * apart from zero. Unboxing a null ID into a long throws NullPointerException.
     */
    private Long ID;
    private String PK_PIGFARM;
    private String PK_YZ_PD_ARCHIVES;
    private String CFARM;
    private String NCFARM;
    private String CHGID;
    private String CHGTS;
    private String DR;
    private String DELID;
    private String DELTS;
    private String DS;

    /**
     * Apart from the leading Long, the ten String parameters can be misordered without a compile
     * error. Swapping CFARM and NCFARM, for example, would store each in the other's field.
     */
    public YZ_RD_CFARM(Long ID, String PK_PIGFARM, String PK_YZ_PD_ARCHIVES, String CFARM, String NCFARM, String CHGID, String CHGTS, String DR, String DELID, String DELTS, String DS) {
        this.ID = ID;
        this.PK_PIGFARM = PK_PIGFARM;
        this.PK_YZ_PD_ARCHIVES = PK_YZ_PD_ARCHIVES;
        this.CFARM = CFARM;
        this.NCFARM = NCFARM;
        this.CHGID = CHGID;
        this.CHGTS = CHGTS;
        this.DR = DR;
        this.DELID = DELID;
        this.DELTS = DELTS;
        this.DS = DS;
    }

    public YZ_RD_CFARM() {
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

    public String getPK_YZ_PD_ARCHIVES() {
        return this.PK_YZ_PD_ARCHIVES;
    }

    public void setPK_YZ_PD_ARCHIVES(String PK_YZ_PD_ARCHIVES) {
        this.PK_YZ_PD_ARCHIVES = PK_YZ_PD_ARCHIVES;
    }

    public String getCFARM() {
        return this.CFARM;
    }

    public void setCFARM(String CFARM) {
        this.CFARM = CFARM;
    }

    public String getNCFARM() {
        return this.NCFARM;
    }

    public void setNCFARM(String NCFARM) {
        this.NCFARM = NCFARM;
    }

    public String getCHGID() {
        return this.CHGID;
    }

    public void setCHGID(String CHGID) {
        this.CHGID = CHGID;
    }

    public String getCHGTS() {
        return this.CHGTS;
    }

    /**
     * CHGTS and DELTS are stored as text and never compared or converted here. Neither is set
     * automatically when CHGID, DELID or DR changes.
     */
    public void setCHGTS(String CHGTS) {
        this.CHGTS = CHGTS;
    }

    public String getDR() {
        return this.DR;
    }

    public void setDR(String DR) {
        this.DR = DR;
    }

    public String getDELID() {
        return this.DELID;
    }

    public void setDELID(String DELID) {
        this.DELID = DELID;
    }

    public String getDELTS() {
        return this.DELTS;
    }

    public void setDELTS(String DELTS) {
        this.DELTS = DELTS;
    }

    public String getDS() {
        return this.DS;
    }

    public void setDS(String DS) {
        this.DS = DS;
    }
}
