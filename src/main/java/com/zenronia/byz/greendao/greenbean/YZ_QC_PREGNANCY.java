/*
 * Holds one row of a record as 33 String fields. A positional constructor fills every field at
 * once, a no-arg constructor leaves them all null, and each field has one getter and one setter.
 * Nothing is parsed, checked or derived: a setter stores its argument as given, including null or
 * empty text, and a getter returns the field unchanged. Any format rules for dates, numbers or
 * status codes therefore have to be enforced by the callers, not here.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * The class overrides neither equals nor hashCode. Two instances with the same values in every
 * field compare unequal and hash apart, so when deduplicating rows, compare the key field
 * explicitly.
 */
public class YZ_QC_PREGNANCY {
    //妊娠检查表
    private String PK_YZ_QC_PREGNANCY;
    private String VBILLNO;
    /**
     * Dates are kept as plain text, so sorting them with String.compareTo is lexicographic. That
     * order matches calendar order only when every value follows one zero-padded pattern; a single
     * unpadded month or day sorts out of place.
     */
    private String DBILLDATE;
    private String VBILLSTATUS;
    private String SOWNO;
    /**
     * PARIT is text like the rest and is never converted here. Code that reads it with
     * Integer.parseInt gets a NumberFormatException on null, empty or non-numeric content, so
     * guard before parsing.
     */
    private String PARIT;
    private String PK_PIGFARM;
    private String PK_PIGPEN;
    private String TULNM;
    private String ABORT;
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
     * VDEF1 through VDEF10 are ten independent slots handled identically. No other member of the
     * class reads or writes them beyond their own getter and setter.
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
    private String DS;

    /**
     * All 33 parameters are String and bind strictly by position to the fields in declaration
     * order. Swapping two arguments, for example VBILLNO and DBILLDATE, still compiles and
     * silently stores each value in the other's field. When a field is added or removed, change
     * this parameter list in the same position.
     */
    public YZ_QC_PREGNANCY(String PK_YZ_QC_PREGNANCY, String VBILLNO, String DBILLDATE, String VBILLSTATUS, String SOWNO, String PARIT, String PK_PIGFARM, String PK_PIGPEN, String TULNM, String ABORT, String ACTOR, String PK_SCRNO, String RMARK, String VOPERATORID, String DMARKDATE, String VAPPROVEID, String DAPPROVEDATE, String VAPPROVENOTE, String PK_BILLTYPE, String VDEF1, String VDEF2, String VDEF3, String VDEF4, String VDEF5, String VDEF6, String VDEF7, String VDEF8, String VDEF9, String VDEF10, String PK_CORP, String DR, String TS, String DS) {
        this.PK_YZ_QC_PREGNANCY = PK_YZ_QC_PREGNANCY;
        this.VBILLNO = VBILLNO;
        this.DBILLDATE = DBILLDATE;
        this.VBILLSTATUS = VBILLSTATUS;
        this.SOWNO = SOWNO;
        this.PARIT = PARIT;
        this.PK_PIGFARM = PK_PIGFARM;
        this.PK_PIGPEN = PK_PIGPEN;
        this.TULNM = TULNM;
        this.ABORT = ABORT;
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
        this.DS = DS;
    }

    /**
     * Every field starts null here. Callers that build the object this way must set the key and
     * any other field they rely on before reading it back, or the getters return null.
     */
    public YZ_QC_PREGNANCY() {
    }

    public String getPK_YZ_QC_PREGNANCY() {
        return this.PK_YZ_QC_PREGNANCY;
    }

    /**
     * Setters replace the field outright, with no trimming and no null check. Passing null
     * therefore clears a value the constructor or an earlier setter stored.
     */
    public void setPK_YZ_QC_PREGNANCY(String PK_YZ_QC_PREGNANCY) {
        this.PK_YZ_QC_PREGNANCY = PK_YZ_QC_PREGNANCY;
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

    public String getPARIT() {
        return this.PARIT;
    }

    public void setPARIT(String PARIT) {
        this.PARIT = PARIT;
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

    public String getTULNM() {
        return this.TULNM;
    }

    public void setTULNM(String TULNM) {
        this.TULNM = TULNM;
    }

    /**
     * ABORT is returned exactly as stored. Any test of its content, such as comparing it to a flag
     * string, belongs to the caller and should use equals rather than ==, because the stored
     * String may be a different instance.
     */
    public String getABORT() {
        return this.ABORT;
    }

    public void setABORT(String ABORT) {
        this.ABORT = ABORT;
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

    public String getPK_CORP() {
        return this.PK_CORP;
    }

    public void setPK_CORP(String PK_CORP) {
        this.PK_CORP = PK_CORP;
    }

    /**
     * DR is returned as stored. When no value was ever assigned, the result is null, not an empty
     * string.
     */
    public String getDR() {
        return this.DR;
    }

    public void setDR(String DR) {
        this.DR = DR;
    }

    public String getTS() {
        return this.TS;
    }

    /**
     * Nothing in this class stamps or refreshes TS when other fields change. It moves only when
     * this setter or the constructor assigns it.
     */
    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getDS() {
        return this.DS;
    }

    /**
     * DS is the last field and the last constructor parameter. It is assigned only here and in the
     * constructor.
     */
    public void setDS(String DS) {
        this.DS = DS;
    }
}
