/*
 * Holds one record of 39 String values in private fields, filled either all at once through the
 * full constructor or one at a time through the no-argument constructor and then setters, and read
 * back through matching getters. Nothing is computed, converted or checked: each setter stores its
 * argument as given, and each getter returns whatever was stored last, null included. No field
 * depends on another, so setters may be called in any order and a partly filled object is legal.
 * Because equals and hashCode are not overridden, two objects holding identical values are still
 * unequal and hash apart in collections.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * Instances are mutable and unsynchronized, so an object shared across threads needs locking by
 * its users while any setter may run.
 */
public class YZ_SF_WEAN {
    /**
     * Every field is a String whatever its content, so this class never parses numbers or dates;
     * text that is not a valid number or date is stored like any other, and any conversion is left
     * to the code that reads it.
     */
    private String PK_YZ_SF_WEAN ;
    private String VBILLNO ;
    private String DBILLDATE ;
    private String VBILLSTATUS ;
    private String SOWNO ;
    private String PITNO ;
    private String PK_PIGFARM ;
    private String PK_PIGPEN ;
    private String INPEN ;
    private String OTPEN ;
    private String WNCNT ;
    private String WLCNT ;
    private String WEAWT ;
    private String PK_SCRNO ;
    private String RMARK ;
    private String VOPERATORID;
    private String DMARKDATE ;
    private String VAPPROVEID ;
    private String DAPPROVEDATE ;
    private String VAPPROVENOTE ;
    private String PK_BILLTYPE;
    /**
     * VDEF1 through VDEF10 are ten separate fields rather than an array, so nothing here can loop
     * over them; adding another means a new field, a new constructor parameter in the right
     * position, and a new getter and setter pair.
     */
    private String VDEF1 ;
    private String VDEF2 ;
    private String VDEF3 ;
    private String VDEF4 ;
    private String VDEF5 ;
    private String VDEF6 ;
    private String VDEF7 ;
    private String VDEF8 ;
    private String VDEF9 ;
    private String VDEF10 ;
    private String PK_CORP ;
    private String DR ;
    private String TS ;
    private String PK_BUSITYPE ;
    private String STKID ;
    private String ORGID ;
    private String FOSTERLING ;
    private String DS ;
    /**
     * Takes one argument per field in the exact order the fields are declared, and because all 39
     * parameters share the type String the compiler cannot catch two swapped arguments; for
     * example, passing the intended DBILLDATE value second and the intended VBILLNO value third
     * compiles, and getVBILLNO() then returns the date text. Null is stored as is for any
     * argument.
     */
    public YZ_SF_WEAN(String PK_YZ_SF_WEAN, String VBILLNO, String DBILLDATE,
                      String VBILLSTATUS, String SOWNO, String PITNO,
                      String PK_PIGFARM, String PK_PIGPEN, String INPEN,
                      String OTPEN, String WNCNT, String WLCNT, String WEAWT,
                      String PK_SCRNO, String RMARK, String VOPERATORID,
                      String DMARKDATE, String VAPPROVEID, String DAPPROVEDATE,
                      String VAPPROVENOTE, String PK_BILLTYPE, String VDEF1,
                      String VDEF2, String VDEF3, String VDEF4, String VDEF5,
                      String VDEF6, String VDEF7, String VDEF8, String VDEF9,
                      String VDEF10, String PK_CORP, String DR, String TS,
                      String PK_BUSITYPE, String STKID, String ORGID,
                      String FOSTERLING, String DS) {
        // Equivalent to the call Java inserts implicitly, so removing it changes nothing.
        super();
        this.PK_YZ_SF_WEAN = PK_YZ_SF_WEAN;
        this.VBILLNO = VBILLNO;
        this.DBILLDATE = DBILLDATE;
        this.VBILLSTATUS = VBILLSTATUS;
        this.SOWNO = SOWNO;
        this.PITNO = PITNO;
        this.PK_PIGFARM = PK_PIGFARM;
        this.PK_PIGPEN = PK_PIGPEN;
        this.INPEN = INPEN;
        this.OTPEN = OTPEN;
        this.WNCNT = WNCNT;
        this.WLCNT = WLCNT;
        this.WEAWT = WEAWT;
        this.PK_SCRNO = PK_SCRNO;
        this.RMARK = RMARK;
        this.VOPERATORID = VOPERATORID;
        this.DMARKDATE = DMARKDATE;
        this.VAPPROVEID = VAPPROVEID;
        this.DAPPROVEDATE = DAPPROVEDATE;
        this.VAPPROVENOTE = VAPPROVENOTE;
        this.PK_BILLTYPE = PK_BILLTYPE;
        this.VDEF1 = VDEF1;
        this.VDEF2 = VDEF2;
        this.VDEF3 = VDEF3;
        this.VDEF4 = VDEF4;
        this.VDEF5 = VDEF5;
        this.VDEF6 = VDEF6;
        this.VDEF7 = VDEF7;
        this.VDEF8 = VDEF8;
        this.VDEF9 = VDEF9;
        this.VDEF10 = VDEF10;
        this.PK_CORP = PK_CORP;
        this.DR = DR;
        this.TS = TS;
        this.PK_BUSITYPE = PK_BUSITYPE;
        this.STKID = STKID;
        this.ORGID = ORGID;
        this.FOSTERLING = FOSTERLING;
        this.DS = DS;
    }
    /**
     * Leaves every field null, so getters return null until the matching setter runs; callers that
     * build an object this way must set each field they later read.
     */
    public YZ_SF_WEAN(){}

    /**
     * Getters return the stored reference directly; since String is immutable, a caller cannot
     * change this object through the returned value.
     */
    public String getPK_YZ_SF_WEAN() {
        return PK_YZ_SF_WEAN;
    }

    /**
     * Setters overwrite with no check, so null or an empty string replaces any earlier value, and
     * the object keeps no record of which fields were ever set.
     */
    public void setPK_YZ_SF_WEAN(String PK_YZ_SF_WEAN) {
        this.PK_YZ_SF_WEAN = PK_YZ_SF_WEAN;
    }

    public String getVBILLNO() {
        return VBILLNO;
    }

    public void setVBILLNO(String VBILLNO) {
        this.VBILLNO = VBILLNO;
    }

    public String getDBILLDATE() {
        return DBILLDATE;
    }

    public void setDBILLDATE(String DBILLDATE) {
        this.DBILLDATE = DBILLDATE;
    }

    public String getVBILLSTATUS() {
        return VBILLSTATUS;
    }

    public void setVBILLSTATUS(String VBILLSTATUS) {
        this.VBILLSTATUS = VBILLSTATUS;
    }

    public String getSOWNO() {
        return SOWNO;
    }

    public void setSOWNO(String SOWNO) {
        this.SOWNO = SOWNO;
    }

    public String getPITNO() {
        return PITNO;
    }

    public void setPITNO(String PITNO) {
        this.PITNO = PITNO;
    }

    public String getPK_PIGFARM() {
        return PK_PIGFARM;
    }

    public void setPK_PIGFARM(String PK_PIGFARM) {
        this.PK_PIGFARM = PK_PIGFARM;
    }

    public String getPK_PIGPEN() {
        return PK_PIGPEN;
    }

    public void setPK_PIGPEN(String PK_PIGPEN) {
        this.PK_PIGPEN = PK_PIGPEN;
    }

    public String getINPEN() {
        return INPEN;
    }

    public void setINPEN(String INPEN) {
        this.INPEN = INPEN;
    }

    public String getOTPEN() {
        return OTPEN;
    }

    public void setOTPEN(String OTPEN) {
        this.OTPEN = OTPEN;
    }

    public String getWNCNT() {
        return WNCNT;
    }

    public void setWNCNT(String WNCNT) {
        this.WNCNT = WNCNT;
    }

    public String getWLCNT() {
        return WLCNT;
    }

    public void setWLCNT(String WLCNT) {
        this.WLCNT = WLCNT;
    }

    public String getWEAWT() {
        return WEAWT;
    }

    public void setWEAWT(String WEAWT) {
        this.WEAWT = WEAWT;
    }

    public String getPK_SCRNO() {
        return PK_SCRNO;
    }

    public void setPK_SCRNO(String PK_SCRNO) {
        this.PK_SCRNO = PK_SCRNO;
    }

    public String getRMARK() {
        return RMARK;
    }

    public void setRMARK(String RMARK) {
        this.RMARK = RMARK;
    }

    public String getVOPERATORID() {
        return VOPERATORID;
    }

    public void setVOPERATORID(String VOPERATORID) {
        this.VOPERATORID = VOPERATORID;
    }

    public String getDMARKDATE() {
        return DMARKDATE;
    }

    public void setDMARKDATE(String DMARKDATE) {
        this.DMARKDATE = DMARKDATE;
    }

    public String getVAPPROVEID() {
        return VAPPROVEID;
    }

    public void setVAPPROVEID(String VAPPROVEID) {
        this.VAPPROVEID = VAPPROVEID;
    }

    public String getDAPPROVEDATE() {
        return DAPPROVEDATE;
    }

    public void setDAPPROVEDATE(String DAPPROVEDATE) {
        this.DAPPROVEDATE = DAPPROVEDATE;
    }

    public String getVAPPROVENOTE() {
        return VAPPROVENOTE;
    }

    public void setVAPPROVENOTE(String VAPPROVENOTE) {
        this.VAPPROVENOTE = VAPPROVENOTE;
    }

    public String getPK_BILLTYPE() {
        return PK_BILLTYPE;
    }

    public void setPK_BILLTYPE(String PK_BILLTYPE) {
        this.PK_BILLTYPE = PK_BILLTYPE;
    }

    public String getVDEF1() {
        return VDEF1;
    }

    public void setVDEF1(String VDEF1) {
        this.VDEF1 = VDEF1;
    }

    public String getVDEF2() {
        return VDEF2;
    }

    public void setVDEF2(String VDEF2) {
        this.VDEF2 = VDEF2;
    }

    public String getVDEF3() {
        return VDEF3;
    }

    public void setVDEF3(String VDEF3) {
        this.VDEF3 = VDEF3;
    }

    public String getVDEF4() {
        return VDEF4;
    }

    public void setVDEF4(String VDEF4) {
        this.VDEF4 = VDEF4;
    }

    public String getVDEF5() {
        return VDEF5;
    }

    public void setVDEF5(String VDEF5) {
        this.VDEF5 = VDEF5;
    }

    public String getVDEF6() {
        return VDEF6;
    }

    public void setVDEF6(String VDEF6) {
        this.VDEF6 = VDEF6;
    }

    public String getVDEF7() {
        return VDEF7;
    }

    public void setVDEF7(String VDEF7) {
        this.VDEF7 = VDEF7;
    }

    public String getVDEF8() {
        return VDEF8;
    }

    public void setVDEF8(String VDEF8) {
        this.VDEF8 = VDEF8;
    }

    public String getVDEF9() {
        return VDEF9;
    }

    public void setVDEF9(String VDEF9) {
        this.VDEF9 = VDEF9;
    }

    public String getVDEF10() {
        return VDEF10;
    }

    public void setVDEF10(String VDEF10) {
        this.VDEF10 = VDEF10;
    }

    public String getPK_CORP() {
        return PK_CORP;
    }

    public void setPK_CORP(String PK_CORP) {
        this.PK_CORP = PK_CORP;
    }

    /**
     * DR and TS are plain text like the rest; nothing in this class compares, increments or stamps
     * them, so they change only when a caller sets them.
     */
    public String getDR() {
        return DR;
    }

    public void setDR(String DR) {
        this.DR = DR;
    }

    public String getTS() {
        return TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getPK_BUSITYPE() {
        return PK_BUSITYPE;
    }

    public void setPK_BUSITYPE(String PK_BUSITYPE) {
        this.PK_BUSITYPE = PK_BUSITYPE;
    }

    public String getSTKID() {
        return STKID;
    }

    public void setSTKID(String STKID) {
        this.STKID = STKID;
    }

    public String getORGID() {
        return ORGID;
    }

    public void setORGID(String ORGID) {
        this.ORGID = ORGID;
    }

    public String getFOSTERLING() {
        return FOSTERLING;
    }

    public void setFOSTERLING(String FOSTERLING) {
        this.FOSTERLING = FOSTERLING;
    }

    public String getDS() {
        return DS;
    }

    /**
     * DS is both the last field and the last constructor parameter; a field added after it is not
     * filled by the full constructor unless a matching parameter is added too.
     */
    public void setDS(String DS) {
        this.DS = DS;
    }


}
