/*
 * Holds one record as 16 fields, a Long ID followed by 15 Strings, with a getter and setter for
 * each and no other behaviour. It is filled either through the full constructor or by setters
 * after the empty constructor, and the getters return whatever was last stored, unchecked.
 */
package com.zenronia.byz.greendao.greenbean;

public class YZ_PD_SEED {

    /**
     * ID is a boxed Long rather than a long, so it can be null, as it is after the empty
     * constructor. Unboxing it into a long while it is null throws a NullPointerException.
     */
    private Long ID;
    private String PK_PIGFARM;
    private String CFARM;
    private String PK_PIGPEN;
    private String INDNO;
    private String DBILLDATE;
    private String DR;
    private String TS;
    private String PK_VTYPE;
    private String BTHNO;
    private String BATCH;
    private String PIGNAME;
    private String VOPERATORID;
    private String ADMINNAME;
    private String PIGPEN_NAME;
    private String DS;

    /**
     * Stores each argument in the field of the same name, in declaration order. Only ID differs in
     * type, so the compiler catches a misplaced ID but not two of the 15 String arguments swapped.
     * For example, swapping PIGNAME and PIGPEN_NAME would store each in the other's field without
     * error.
     */
    public YZ_PD_SEED(Long ID, String PK_PIGFARM, String CFARM, String PK_PIGPEN, String INDNO, String DBILLDATE, String DR, String TS, String PK_VTYPE, String BTHNO, String BATCH, String PIGNAME, String VOPERATORID, String ADMINNAME, String PIGPEN_NAME, String DS) {
        this.ID = ID;
        this.PK_PIGFARM = PK_PIGFARM;
        this.CFARM = CFARM;
        this.PK_PIGPEN = PK_PIGPEN;
        this.INDNO = INDNO;
        this.DBILLDATE = DBILLDATE;
        this.DR = DR;
        this.TS = TS;
        this.PK_VTYPE = PK_VTYPE;
        this.BTHNO = BTHNO;
        this.BATCH = BATCH;
        this.PIGNAME = PIGNAME;
        this.VOPERATORID = VOPERATORID;
        this.ADMINNAME = ADMINNAME;
        this.PIGPEN_NAME = PIGPEN_NAME;
        this.DS = DS;
    }

    /**
     * Leaves every field null, including ID, so getID() returns null rather than 0 until setID is
     * called.
     */
    public YZ_PD_SEED() {
    }

    public Long getID() {
        return this.ID;
    }

    /**
     * Accepts null; a primitive long passed in is autoboxed.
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

    public String getCFARM() {
        return this.CFARM;
    }

    public void setCFARM(String CFARM) {
        this.CFARM = CFARM;
    }

    public String getPK_PIGPEN() {
        return this.PK_PIGPEN;
    }

    public void setPK_PIGPEN(String PK_PIGPEN) {
        this.PK_PIGPEN = PK_PIGPEN;
    }

    public String getINDNO() {
        return this.INDNO;
    }

    public void setINDNO(String INDNO) {
        this.INDNO = INDNO;
    }

    public String getDBILLDATE() {
        return this.DBILLDATE;
    }

    public void setDBILLDATE(String DBILLDATE) {
        this.DBILLDATE = DBILLDATE;
    }

    public String getDR() {
        return this.DR;
    }

    public void setDR(String DR) {
        this.DR = DR;
    }

    public String getTS() {
        return this.TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getPK_VTYPE() {
        return this.PK_VTYPE;
    }

    public void setPK_VTYPE(String PK_VTYPE) {
        this.PK_VTYPE = PK_VTYPE;
    }

    public String getBTHNO() {
        return this.BTHNO;
    }

    public void setBTHNO(String BTHNO) {
        this.BTHNO = BTHNO;
    }

    public String getBATCH() {
        return this.BATCH;
    }

    public void setBATCH(String BATCH) {
        this.BATCH = BATCH;
    }

    public String getPIGNAME() {
        return this.PIGNAME;
    }

    public void setPIGNAME(String PIGNAME) {
        this.PIGNAME = PIGNAME;
    }

    public String getVOPERATORID() {
        return this.VOPERATORID;
    }

    public void setVOPERATORID(String VOPERATORID) {
        this.VOPERATORID = VOPERATORID;
    }

    public String getADMINNAME() {
        return this.ADMINNAME;
    }

    public void setADMINNAME(String ADMINNAME) {
        this.ADMINNAME = ADMINNAME;
    }

    public String getPIGPEN_NAME() {
        return this.PIGPEN_NAME;
    }

    public void setPIGPEN_NAME(String PIGPEN_NAME) {
        this.PIGPEN_NAME = PIGPEN_NAME;
    }

    /**
     * This class overrides no equals or hashCode, so two instances with the same ID are equal only
     * if they are the same object.
     */
    public String getDS() {
        return this.DS;
    }

    public void setDS(String DS) {
        this.DS = DS;
    }

}
