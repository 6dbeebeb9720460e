/*
 * Holds one record of 47 text values as a mutable bean, with no logic beyond storing and returning
 * them. Values arrive in one of two ways: all at once through the 47-argument constructor, or one
 * by one through the setters after the empty constructor. Each getter then hands back whatever was
 * last stored. No field depends on another, so calls may come in any order, and nothing is
 * checked, converted or defaulted on the way in or out.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * Equality and hashing are inherited from Object, so two instances holding the same 47 values are
 * unequal unless they are the same object. Code that puts these in sets or compares them must
 * compare the fields itself.
 */
public class YZ_SF_SERVICE {
    /**
     * Every field is a String that starts as null. None is final, so any holder of a reference can
     * change it at any time, and instances shared between threads get no synchronization here.
     */
    private String PK_YZ_SF_SERVICE;
    private String VBILLNO;
    private String DBILLDATE;
    private String VBILLSTATUS;
    private String SOWNO;
    private String BORNO;
    private String PK_PIGFARM;
    private String PK_PIGPEN;
    private String MATTP;
    /**
     * SCORE is stored as text like every other field, so sorting or summing its values needs
     * parsing by the caller. As Strings, "9" sorts after "10".
     */
    private String SCORE;
    private String REGNM;
    private String TGAPM;
    private String TGSUP;
    private String TGPUR;
    private String ACTOR;
    private String PK_SCRNO;
    private String RMARK;
    private String VOPERATORID;
    private String DMARKDATE;
    private String VAPPROVEID;
    private String DAPPROVEDATE;
    private String VAPPROVENOTE;
    private String PK_BILLTYPE;
    /**
     * The ten VDEF fields are separate members with no array or index behind them. Code that loops
     * over them must name each getter, and adding an eleventh means a new field, constructor
     * parameter, getter and setter.
     */
    private String VDEF1;
    private String VDEF2;
    private String VDEF3;
    private String VDEF4;
    private String VDEF5;
    private String VDEF6;
    private String VDEF7;
    private String VDEF8;
    private String VDEF9;
    private String VDEF10;
    private String PK_CORP;
    private String DR;
    private String TS;
    private String PK_BUSITYPE;
    private String STKID;
    private String ORGID;
    private String SERVICECURPT;
    private String SERVICETYPE;
    private String BATCH;
    private String BATCHID;
    private String SECONDTIME;
    private String THIRDTIME;
    private String BREEDINGTYPE;
    private String DS;
    /**
     * Arguments are assigned strictly by position, in the same order as the field declarations
     * above. Because all 47 parameters share the String type, swapping two arguments still
     * compiles. For example, passing the VBILLNO value first and the PK_YZ_SF_SERVICE value second
     * stores them in the wrong fields with no error. Null is accepted for any parameter.
     */
    public YZ_SF_SERVICE(String PK_YZ_SF_SERVICE, String VBILLNO, String DBILLDATE, String VBILLSTATUS, String SOWNO, String BORNO, String PK_PIGFARM, String PK_PIGPEN, String MATTP, String SCORE, String REGNM, String TGAPM, String TGSUP, String TGPUR, String ACTOR, String PK_SCRNO, String RMARK, String VOPERATORID, String DMARKDATE, String VAPPROVEID, String DAPPROVEDATE, String VAPPROVENOTE, String PK_BILLTYPE, String VDEF1, String VDEF2, String VDEF3, String VDEF4, String VDEF5, String VDEF6, String VDEF7, String VDEF8, String VDEF9, String VDEF10, String PK_CORP, String DR, String TS, String PK_BUSITYPE, String STKID, String ORGID, String SERVICECURPT, String SERVICETYPE, String BATCH, String BATCHID, String SECONDTIME, String THIRDTIME, String BREEDINGTYPE, String DS) {
        // Each line copies the String reference as given. Strings are immutable, so nothing the
        // caller does afterwards can change these fields.
        this.PK_YZ_SF_SERVICE = PK_YZ_SF_SERVICE;
        this.VBILLNO = VBILLNO;
        this.DBILLDATE = DBILLDATE;
        this.VBILLSTATUS = VBILLSTATUS;
        this.SOWNO = SOWNO;
        this.BORNO = BORNO;
        this.PK_PIGFARM = PK_PIGFARM;
        this.PK_PIGPEN = PK_PIGPEN;
        this.MATTP = MATTP;
        this.SCORE = SCORE;
        this.REGNM = REGNM;
        this.TGAPM = TGAPM;
        this.TGSUP = TGSUP;
        this.TGPUR = TGPUR;
        this.ACTOR = ACTOR;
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
        this.SERVICECURPT = SERVICECURPT;
        this.SERVICETYPE = SERVICETYPE;
        this.BATCH = BATCH;
        this.BATCHID = BATCHID;
        this.SECONDTIME = SECONDTIME;
        this.THIRDTIME = THIRDTIME;
        this.BREEDINGTYPE = BREEDINGTYPE;
        this.DS = DS;
    }
    /**
     * Leaves all 47 fields null, so callers that use it must fill the record through the setters
     * before reading, or every getter returns null.
     */
    public YZ_SF_SERVICE() {
    }
    /**
     * Getters return the stored reference unchanged. An unset field yields null rather than an
     * empty string, so callers must null-check before calling methods on the result.
     */
    public String getPK_YZ_SF_SERVICE() {
        return this.PK_YZ_SF_SERVICE;
    }
    /**
     * Setters store the argument without trimming or validation. An empty string, null, or a
     * duplicate of another record's key is kept exactly as given.
     */
    public void setPK_YZ_SF_SERVICE(String PK_YZ_SF_SERVICE) {
        this.PK_YZ_SF_SERVICE = PK_YZ_SF_SERVICE;
    }
    public String getVBILLNO() {
        return this.VBILLNO;
    }
    public void setVBILLNO(String VBILLNO) {
        this.VBILLNO = VBILLNO;
    }
    public String getDBILLDATE() {
        return this.DBILLDATE;
    }
    public void setDBILLDATE(String DBILLDATE) {
        this.DBILLDATE = DBILLDATE;
    }
    public String getVBILLSTATUS() {
        return this.VBILLSTATUS;
    }
    public void setVBILLSTATUS(String VBILLSTATUS) {
        this.VBILLSTATUS = VBILLSTATUS;
    }
    public String getSOWNO() {
        return this.SOWNO;
    }
    public void setSOWNO(String SOWNO) {
        this.SOWNO = SOWNO;
    }
    public String getBORNO() {
        return this.BORNO;
    }
    public void setBORNO(String BORNO) {
        this.BORNO = BORNO;
    }
    public String getPK_PIGFARM() {
        return this.PK_PIGFARM;
    }
    public void setPK_PIGFARM(String PK_PIGFARM) {
        this.PK_PIGFARM = PK_PIGFARM;
    }
    public String getPK_PIGPEN() {
        return this.PK_PIGPEN;
    }
    public void setPK_PIGPEN(String PK_PIGPEN) {
        this.PK_PIGPEN = PK_PIGPEN;
    }
    public String getMATTP() {
        return this.MATTP;
    }
    public void setMATTP(String MATTP) {
        this.MATTP = MATTP;
    }
    public String getSCORE() {
        return this.SCORE;
    }
    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }
    public String getREGNM() {
        return this.REGNM;
    }
    public void setREGNM(String REGNM) {
        this.REGNM = REGNM;
    }
    public String getTGAPM() {
        return this.TGAPM;
    }
    public void setTGAPM(String TGAPM) {
        this.TGAPM = TGAPM;
    }
    public String getTGSUP() {
        return this.TGSUP;
    }
    public void setTGSUP(String TGSUP) {
        this.TGSUP = TGSUP;
    }
    public String getTGPUR() {
        return this.TGPUR;
    }
    public void setTGPUR(String TGPUR) {
        this.TGPUR = TGPUR;
    }
    public String getACTOR() {
        return this.ACTOR;
    }
    public void setACTOR(String ACTOR) {
        this.ACTOR = ACTOR;
    }
    public String getPK_SCRNO() {
        return this.PK_SCRNO;
    }
    public void setPK_SCRNO(String PK_SCRNO) {
        this.PK_SCRNO = PK_SCRNO;
    }
    public String getRMARK() {
        return this.RMARK;
    }
    public void setRMARK(String RMARK) {
        this.RMARK = RMARK;
    }
    public String getVOPERATORID() {
        return this.VOPERATORID;
    }
    public void setVOPERATORID(String VOPERATORID) {
        this.VOPERATORID = VOPERATORID;
    }
    public String getDMARKDATE() {
        return this.DMARKDATE;
    }
    public void setDMARKDATE(String DMARKDATE) {
        this.DMARKDATE = DMARKDATE;
    }
    public String getVAPPROVEID() {
        return this.VAPPROVEID;
    }
    public void setVAPPROVEID(String VAPPROVEID) {
        this.VAPPROVEID = VAPPROVEID;
    }
    public String getDAPPROVEDATE() {
        return this.DAPPROVEDATE;
    }
    public void setDAPPROVEDATE(String DAPPROVEDATE) {
        this.DAPPROVEDATE = DAPPROVEDATE;
    }
    public String getVAPPROVENOTE() {
        return this.VAPPROVENOTE;
    }
    public void setVAPPROVENOTE(String VAPPROVENOTE) {
        this.VAPPROVENOTE = VAPPROVENOTE;
    }
    public String getPK_BILLTYPE() {
        return this.PK_BILLTYPE;
    }
    public void setPK_BILLTYPE(String PK_BILLTYPE) {
        this.PK_BILLTYPE = PK_BILLTYPE;
    }
    /**
     * The VDEF getters and setters follow the same pattern. The numeric suffix is part of the name
     * only, so VDEF1 through VDEF10 carry no ordering or relation in code.
     */
    public String getVDEF1() {
        return this.VDEF1;
    }
    public void setVDEF1(String VDEF1) {
        this.VDEF1 = VDEF1;
    }
    public String getVDEF2() {
        return this.VDEF2;
    }
    public void setVDEF2(String VDEF2) {
        this.VDEF2 = VDEF2;
    }
    public String getVDEF3() {
        return this.VDEF3;
    }
    public void setVDEF3(String VDEF3) {
        this.VDEF3 = VDEF3;
    }
    public String getVDEF4() {
        return this.VDEF4;
    }
    public void setVDEF4(String VDEF4) {
        this.VDEF4 = VDEF4;
    }
    public String getVDEF5() {
        return this.VDEF5;
    }
    public void setVDEF5(String VDEF5) {
        this.VDEF5 = VDEF5;
    }
    public String getVDEF6() {
        return this.VDEF6;
    }
    public void setVDEF6(String VDEF6) {
        this.VDEF6 = VDEF6;
    }
    public String getVDEF7() {
        return this.VDEF7;
    }
    public void setVDEF7(String VDEF7) {
        this.VDEF7 = VDEF7;
    }
    public String getVDEF8() {
        return this.VDEF8;
    }
    public void setVDEF8(String VDEF8) {
        this.VDEF8 = VDEF8;
    }
    public String getVDEF9() {
        return this.VDEF9;
    }
    public void setVDEF9(String VDEF9) {
        this.VDEF9 = VDEF9;
    }
    public String getVDEF10() {
        return this.VDEF10;
    }
    public void setVDEF10(String VDEF10) {
        this.VDEF10 = VDEF10;
    }
    /**
     * PK_CORP, like the other PK_ fields, is plain text here. Nothing in this class ties it to
     * another record or checks that such a record exists.
     */
    public String getPK_CORP() {
        return this.PK_CORP;
    }
    public void setPK_CORP(String PK_CORP) {
        this.PK_CORP = PK_CORP;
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
    public String getPK_BUSITYPE() {
        return this.PK_BUSITYPE;
    }
    public void setPK_BUSITYPE(String PK_BUSITYPE) {
        this.PK_BUSITYPE = PK_BUSITYPE;
    }
    public String getSTKID() {
        return this.STKID;
    }
    public void setSTKID(String STKID) {
        this.STKID = STKID;
    }
    public String getORGID() {
        return this.ORGID;
    }
    public void setORGID(String ORGID) {
        this.ORGID = ORGID;
    }
    /**
     * SERVICECURPT and SERVICETYPE are independent fields, and setting one never changes or clears
     * the other.
     */
    public String getSERVICECURPT() {
        return this.SERVICECURPT;
    }
    public void setSERVICECURPT(String SERVICECURPT) {
        this.SERVICECURPT = SERVICECURPT;
    }
    public String getSERVICETYPE() {
        return this.SERVICETYPE;
    }
    public void setSERVICETYPE(String SERVICETYPE) {
        this.SERVICETYPE = SERVICETYPE;
    }
    public String getBATCH() {
        return this.BATCH;
    }
    public void setBATCH(String BATCH) {
        this.BATCH = BATCH;
    }
    /**
     * BATCH and BATCHID are stored separately and never reconciled, so a record can hold a BATCH
     * value that does not match its BATCHID.
     */
    public String getBATCHID() {
        return this.BATCHID;
    }
    public void setBATCHID(String BATCHID) {
        this.BATCHID = BATCHID;
    }
    /**
     * SECONDTIME and THIRDTIME are plain text with no check that either is set, so one may be
     * present while the other is null.
     */
    public String getSECONDTIME() {
        return this.SECONDTIME;
    }
    public void setSECONDTIME(String SECONDTIME) {
        this.SECONDTIME = SECONDTIME;
    }
    public String getTHIRDTIME() {
        return this.THIRDTIME;
    }
    public void setTHIRDTIME(String THIRDTIME) {
        this.THIRDTIME = THIRDTIME;
    }
    public String getBREEDINGTYPE() {
        return this.BREEDINGTYPE;
    }
    public void setBREEDINGTYPE(String BREEDINGTYPE) {
        this.BREEDINGTYPE = BREEDINGTYPE;
    }
    public String getDS() {
        return this.DS;
    }
    /**
     * This is the last setter. A new field needs its own getter and setter plus a matching
     * constructor parameter, which changes the argument count that every existing constructor call
     * must supply.
     */
    public void setDS(String DS) {
        this.DS = DS;
    }
}
