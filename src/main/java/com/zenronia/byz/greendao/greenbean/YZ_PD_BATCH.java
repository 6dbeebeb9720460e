/*
 * Holds one record as 44 String fields, with a getter and setter for each and no logic of its own.
 * A caller fills it in one of two ways: all at once through the full constructor, or by creating
 * it empty and calling setters. The getters hand back whatever was last stored. No field is
 * checked, parsed or linked to another, so every rule about content lives with the code that reads
 * and writes these objects.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * 实体类
 */
public class YZ_PD_BATCH {

    /**
     * Every field is a String, including those whose names end in DATE or look like counts, such
     * as INCNT. Nothing here parses them, so a caller that needs a date or a number must convert
     * the text itself and handle a malformed or null value. All 44 fields start as null until
     * assigned.
     */
    private String PK_YZ_PD_BATCH;
    private String BTHNO;
    private String PK_PIGFARM;
    private String PK_VTYPE;
    private String VBILLNO;
    private String DBILLDATE;
    private String VBILLSTATUS;
    private String TGBTH;
    private String SDATE;
    private String EDATE;
    private String INDAY;
    private String INCNT;
    private String WEGHT;
    private String REGNM;
    private String FEDER;
    private String VALID;
    private String RMARK;
    private String VOPERATORID;
    private String DMARKDATE;
    private String PK_BILLTYPE;
    private String VAPPROVEID;
    private String DAPPROVEDATE;
    private String VAPPROVENOTE;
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
    private String GENCT;
    private String DEFCT;
    private String PK_BUSITYPE;
    private String PK_STORDOC;
    private String TRCLS;
    private String FGENCT;
    private String FINDAY;
    private String DS;

    /**
     * Assigns each of the 44 arguments to the field of the same name, in the order the fields are
     * declared. Because every parameter is a String, two values passed in swapped positions, say
     * SDATE and EDATE, still compile and are silently stored in each other's fields. Argument
     * order must therefore be matched against this signature by hand. Null and empty values are
     * stored as given.
     */
    public YZ_PD_BATCH(String PK_YZ_PD_BATCH, String BTHNO, String PK_PIGFARM, String PK_VTYPE, String VBILLNO, String DBILLDATE, String VBILLSTATUS, String TGBTH, String SDATE, String EDATE, String INDAY, String INCNT, String WEGHT, String REGNM, String FEDER, String VALID, String RMARK, String VOPERATORID, String DMARKDATE, String PK_BILLTYPE, String VAPPROVEID, String DAPPROVEDATE, String VAPPROVENOTE, String VDEF1, String VDEF2, String VDEF3, String VDEF4, String VDEF5, String VDEF6, String VDEF7, String VDEF8, String VDEF9, String VDEF10, String PK_CORP, String DR, String TS, String GENCT, String DEFCT, String PK_BUSITYPE, String PK_STORDOC, String TRCLS, String FGENCT, String FINDAY, String DS) {
        // The this. prefix is required on each assignment because the parameters share their
        // fields' names and shadow them. Without it the parameter would be assigned to itself and
        // the field would stay null.
        this.PK_YZ_PD_BATCH = PK_YZ_PD_BATCH;
        this.BTHNO = BTHNO;
        this.PK_PIGFARM = PK_PIGFARM;
        this.PK_VTYPE = PK_VTYPE;
        this.VBILLNO = VBILLNO;
        this.DBILLDATE = DBILLDATE;
        this.VBILLSTATUS = VBILLSTATUS;
        this.TGBTH = TGBTH;
        this.SDATE = SDATE;
        this.EDATE = EDATE;
        this.INDAY = INDAY;
        this.INCNT = INCNT;
        this.WEGHT = WEGHT;
        this.REGNM = REGNM;
        this.FEDER = FEDER;
        this.VALID = VALID;
        this.RMARK = RMARK;
        this.VOPERATORID = VOPERATORID;
        this.DMARKDATE = DMARKDATE;
        this.PK_BILLTYPE = PK_BILLTYPE;
        this.VAPPROVEID = VAPPROVEID;
        this.DAPPROVEDATE = DAPPROVEDATE;
        this.VAPPROVENOTE = VAPPROVENOTE;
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
        this.GENCT = GENCT;
        this.DEFCT = DEFCT;
        this.PK_BUSITYPE = PK_BUSITYPE;
        this.PK_STORDOC = PK_STORDOC;
        this.TRCLS = TRCLS;
        this.FGENCT = FGENCT;
        this.FINDAY = FINDAY;
        this.DS = DS;
    }

    /**
     * Leaves all 44 fields null. For example, new YZ_PD_BATCH().getBTHNO() returns null until
     * setBTHNO is called, so code reading an object built this way must allow for null in any
     * field not yet set.
     */
    public YZ_PD_BATCH() {
    }

    /**
     * Like every getter here, returns the stored reference directly. Strings are immutable, so
     * handing it out does not let a caller change this object's state.
     */
    public String getPK_YZ_PD_BATCH() {
        return this.PK_YZ_PD_BATCH;
    }

    /**
     * Like every setter here, overwrites the field unconditionally. No null, blank or duplicate
     * check is made, and nothing stops two objects from carrying the same value.
     */
    public void setPK_YZ_PD_BATCH(String PK_YZ_PD_BATCH) {
        this.PK_YZ_PD_BATCH = PK_YZ_PD_BATCH;
    }

    public String getBTHNO() {
        return this.BTHNO;
    }

    public void setBTHNO(String BTHNO) {
        this.BTHNO = BTHNO;
    }

    public String getPK_PIGFARM() {
        return this.PK_PIGFARM;
    }

    public void setPK_PIGFARM(String PK_PIGFARM) {
        this.PK_PIGFARM = PK_PIGFARM;
    }

    public String getPK_VTYPE() {
        return this.PK_VTYPE;
    }

    public void setPK_VTYPE(String PK_VTYPE) {
        this.PK_VTYPE = PK_VTYPE;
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

    public String getTGBTH() {
        return this.TGBTH;
    }

    public void setTGBTH(String TGBTH) {
        this.TGBTH = TGBTH;
    }

    public String getSDATE() {
        return this.SDATE;
    }

    public void setSDATE(String SDATE) {
        this.SDATE = SDATE;
    }

    public String getEDATE() {
        return this.EDATE;
    }

    public void setEDATE(String EDATE) {
        this.EDATE = EDATE;
    }

    public String getINDAY() {
        return this.INDAY;
    }

    public void setINDAY(String INDAY) {
        this.INDAY = INDAY;
    }

    public String getINCNT() {
        return this.INCNT;
    }

    public void setINCNT(String INCNT) {
        this.INCNT = INCNT;
    }

    public String getWEGHT() {
        return this.WEGHT;
    }

    public void setWEGHT(String WEGHT) {
        this.WEGHT = WEGHT;
    }

    public String getREGNM() {
        return this.REGNM;
    }

    public void setREGNM(String REGNM) {
        this.REGNM = REGNM;
    }

    public String getFEDER() {
        return this.FEDER;
    }

    public void setFEDER(String FEDER) {
        this.FEDER = FEDER;
    }

    public String getVALID() {
        return this.VALID;
    }

    public void setVALID(String VALID) {
        this.VALID = VALID;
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

    public String getPK_BILLTYPE() {
        return this.PK_BILLTYPE;
    }

    public void setPK_BILLTYPE(String PK_BILLTYPE) {
        this.PK_BILLTYPE = PK_BILLTYPE;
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

    /**
     * The ten VDEF fields are independent slots with identical accessors; writing one never
     * affects another.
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

    /**
     * Changing any other field leaves TS untouched; it changes only through setTS or the full
     * constructor, like every other field.
     */
    public String getTS() {
        return this.TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getGENCT() {
        return this.GENCT;
    }

    public void setGENCT(String GENCT) {
        this.GENCT = GENCT;
    }

    public String getDEFCT() {
        return this.DEFCT;
    }

    public void setDEFCT(String DEFCT) {
        this.DEFCT = DEFCT;
    }

    public String getPK_BUSITYPE() {
        return this.PK_BUSITYPE;
    }

    public void setPK_BUSITYPE(String PK_BUSITYPE) {
        this.PK_BUSITYPE = PK_BUSITYPE;
    }

    public String getPK_STORDOC() {
        return this.PK_STORDOC;
    }

    public void setPK_STORDOC(String PK_STORDOC) {
        this.PK_STORDOC = PK_STORDOC;
    }

    public String getTRCLS() {
        return this.TRCLS;
    }

    public void setTRCLS(String TRCLS) {
        this.TRCLS = TRCLS;
    }

    public String getFGENCT() {
        return this.FGENCT;
    }

    public void setFGENCT(String FGENCT) {
        this.FGENCT = FGENCT;
    }

    public String getFINDAY() {
        return this.FINDAY;
    }

    public void setFINDAY(String FINDAY) {
        this.FINDAY = FINDAY;
    }

    /**
     * The class defines no equals, hashCode or toString. Two instances with identical field values
     * therefore compare unequal with equals and hash by identity, and printing one shows only the
     * class name and a hash.
     */
    public String getDS() {
        return this.DS;
    }

    public void setDS(String DS) {
        this.DS = DS;
    }
}
