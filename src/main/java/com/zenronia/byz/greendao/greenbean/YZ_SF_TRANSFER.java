/*
 * Holds one transfer record as a flat set of String fields, each read and written directly by its
 * own getter and setter. Values arrive either through the 56-argument constructor, in its fixed
 * positional order, or through the no-argument constructor followed by individual setters. Every
 * field is kept as text, including counts, weights, dates, flags and keys. No method parses,
 * converts, checks or derives anything, so callers that need numbers or dates must parse them
 * themselves. The object shares no state beyond its own fields and needs no particular call order.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * Plain data holder with no logic, no equals or hashCode override, and no links to other objects;
 * two instances with equal field values are still different objects to the == and equals checks
 * inherited from Object.
 */
public class YZ_SF_TRANSFER {
    /**
     * Copies each of the 56 arguments into the field of the same name, in declaration order. All
     * parameters are String, so passing two values in swapped positions still compiles and
     * silently stores each in the other's field. For example, giving INWGT's value in INCNT's slot
     * puts the weight into INCNT. Every call site must match this exact order. Null arguments are
     * stored as given.
     */
    public YZ_SF_TRANSFER(String PK_YZ_SF_TRANSFER, String VBILLNO, String DBILLDATE, String VBILLSTATUS, String INDNO, String OTPEN, String INPEN, String REGNM, String INBTH, String INCNT, String INWGT, String GENCT, String GENWT, String DEFCT, String DEFWT, String MEINS, String IWEAK, String ILIMB, String ILEAK, String ISTRT, String IBEAR, String ISKIN, String IOTHR, String PK_PIGFARM, String RMARK, String VOPERATORID, String DMARKDATE, String VAPPROVEID, String DAPPROVEDATE, String VAPPROVENOTE, String PK_BILLTYPE, String VDEF1, String VDEF2, String VDEF3, String VDEF4, String VDEF5, String VDEF6, String VDEF7, String VDEF8, String VDEF9, String VDEF10, String PK_CORP, String DR, String TS, String PK_BUSITYPE, String STKID, String ORGID, String BTHIN, String INDAY, String PK_YZ_BD_TRANSTYPE, String CATEGORYID, String TYPE, String OTVTYPE, String INVTYPE, String CATEGORIES, String DS) {
        // The parameter shadows the field of the same name, so the this. prefix is required here.
        // Without it, each line would assign the parameter to itself and leave the field null.
        this.PK_YZ_SF_TRANSFER = PK_YZ_SF_TRANSFER;
        this.VBILLNO = VBILLNO;
        this.DBILLDATE = DBILLDATE;
        this.VBILLSTATUS = VBILLSTATUS;
        this.INDNO = INDNO;
        this.OTPEN = OTPEN;
        this.INPEN = INPEN;
        this.REGNM = REGNM;
        this.INBTH = INBTH;
        this.INCNT = INCNT;
        this.INWGT = INWGT;
        this.GENCT = GENCT;
        this.GENWT = GENWT;
        this.DEFCT = DEFCT;
        this.DEFWT = DEFWT;
        this.MEINS = MEINS;
        this.IWEAK = IWEAK;
        this.ILIMB = ILIMB;
        this.ILEAK = ILEAK;
        this.ISTRT = ISTRT;
        this.IBEAR = IBEAR;
        this.ISKIN = ISKIN;
        this.IOTHR = IOTHR;
        this.PK_PIGFARM = PK_PIGFARM;
        this.RMARK = RMARK;
        this.VOPERATORID = VOPERATORID;
        this.DMARKDATE = DMARKDATE;
        this.VAPPROVEID = VAPPROVEID;
        this.DAPPROVEDATE = DAPPROVEDATE;
        this.VAPPROVENOTE = VAPPROVENOTE;
        this.PK_BILLTYPE = PK_BILLTYPE;
        // The ten VDEF slots are independent text fields; the constructor fills them from
        // arguments 32 to 41 in order.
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
        // The key, flag and timestamp fields below are copied as text; the class never resolves a
        // key to another record.
        this.PK_CORP = PK_CORP;
        this.DR = DR;
        this.TS = TS;
        this.PK_BUSITYPE = PK_BUSITYPE;
        this.STKID = STKID;
        this.ORGID = ORGID;
        // BTHIN fills from the 48th argument, while INBTH fills from the 9th; neither assignment
        // reads the other field.
        this.BTHIN = BTHIN;
        this.INDAY = INDAY;
        this.PK_YZ_BD_TRANSTYPE = PK_YZ_BD_TRANSTYPE;
        this.CATEGORYID = CATEGORYID;
        this.TYPE = TYPE;
        this.OTVTYPE = OTVTYPE;
        this.INVTYPE = INVTYPE;
        this.CATEGORIES = CATEGORIES;
        this.DS = DS;
    }

    /**
     * Leaves every field null until its setter runs, so getters on a fresh instance return null.
     */
    public YZ_SF_TRANSFER() {
    }

    private String PK_YZ_SF_TRANSFER;           //主键
    private String VBILLNO;                     //业务单号
    /**
     * Held as text with no format enforced; any date arithmetic or comparison needs parsing by the
     * caller.
     */
    private String DBILLDATE;                   //业务日期
    private String VBILLSTATUS;                 //状态
    private String INDNO;                       //转入栋舍
    private String OTPEN;                       //转出栏位
    private String INPEN;                       //转入栏位
    private String REGNM;                       //操作人员
    private String INBTH;                       //转入批次
    /**
     * Counts are text, so adding two getter results with + concatenates them: "18" + "2" gives
     * "182", not 20. Nothing checks that this equals GENCT plus DEFCT.
     */
    private String INCNT;                       //转入活体数量
    private String INWGT;                       //活体重量
    private String GENCT;                       //正常活体数量
    private String GENWT;                       //正常活体重量
    private String DEFCT;                       //非正常活体数
    private String DEFWT;                       //非正常活体重量
    /**
     * Kept apart from INWGT, GENWT and DEFWT; the class ties no unit or relation between these
     * weight fields.
     */
    private String MEINS;                       //重量
    private String IWEAK;                       //瘦弱
    private String ILIMB;                       //跛足
    private String ILEAK;                       //离群
    /**
     * Stored as a String like its neighbours from IWEAK to IOTHR; the class attaches no format or
     * range to it.
     */
    private String ISTRT;
    private String IBEAR;                       //死猪猪胎
    private String ISKIN;
    private String IOTHR;                       //其它数量/原因
    private String PK_PIGFARM;                  //猪场主键
    private String RMARK;                       //备注
    private String VOPERATORID;                 //创建人
    private String DMARKDATE;                   //创建时间
    private String VAPPROVEID;                  //审批人
    private String DAPPROVEDATE;                //审批日期
    private String VAPPROVENOTE;                //审批批注
    private String PK_BILLTYPE;                 //单据类型
    private String VDEF1;                       //自定义项1
    private String VDEF2;                       //自定义项2
    private String VDEF3;                       //自定义项3
    private String VDEF4;                       //自定义项4
    private String VDEF5;                       //自定义项5
    private String VDEF6;                       //自定义6
    private String VDEF7;                       //自定义7
    private String VDEF8;                       //自定义8
    private String VDEF9;                       //自定义9
    private String VDEF10;                      //自定义10
    private String PK_CORP;                     //集团主键
    /**
     * May be null when never set. Comparing with the literal on the left, as in
     * "x".equals(getDR()), avoids a NullPointerException.
     */
    private String DR;                          //删除标记
    /**
     * Stored as text, so compareTo orders by characters, not by time, unless every value uses the
     * same fixed-width format.
     */
    private String TS;                          //时间戳
    private String PK_BUSITYPE;
    private String STKID;                       //头份ID
    private String ORGID;                       //组织id
    /**
     * Its comment matches INBTH's, yet the two are separate fields with separate setters; setting
     * one leaves the other unchanged.
     */
    private String BTHIN;                       //转入批次
    private String INDAY;                       //转入日龄
    /**
     * Key stored as plain text; nothing here looks it up or checks that it exists.
     */
    private String PK_YZ_BD_TRANSTYPE;
    private String CATEGORYID;
    private String TYPE;
    private String OTVTYPE;
    private String INVTYPE;
    private String CATEGORIES;
    private String DS;

    /**
     * Returns the stored reference, or null if never set. Strings are immutable in Java, so
     * handing out the reference cannot let a caller alter this object's field.
     */
    public String getPK_YZ_SF_TRANSFER() {
        return PK_YZ_SF_TRANSFER;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left resolves to the field. Renaming the parameter to match the field exactly would
     * turn this into a self-assignment that changes nothing.
     */
    public void setPK_YZ_SF_TRANSFER(String pK_YZ_SF_TRANSFER) {
        PK_YZ_SF_TRANSFER = pK_YZ_SF_TRANSFER;
    }

    public String getVBILLNO() {
        return VBILLNO;
    }

    public void setVBILLNO(String vBILLNO) {
        VBILLNO = vBILLNO;
    }

    public String getDBILLDATE() {
        return DBILLDATE;
    }

    public void setDBILLDATE(String dBILLDATE) {
        DBILLDATE = dBILLDATE;
    }

    public String getVBILLSTATUS() {
        return VBILLSTATUS;
    }

    public void setVBILLSTATUS(String vBILLSTATUS) {
        VBILLSTATUS = vBILLSTATUS;
    }

    public String getINDNO() {
        return INDNO;
    }

    public void setINDNO(String iNDNO) {
        INDNO = iNDNO;
    }

    public String getOTPEN() {
        return OTPEN;
    }

    public void setOTPEN(String oTPEN) {
        OTPEN = oTPEN;
    }

    public String getINPEN() {
        return INPEN;
    }

    public void setINPEN(String iNPEN) {
        INPEN = iNPEN;
    }

    public String getREGNM() {
        return REGNM;
    }

    public void setREGNM(String rEGNM) {
        REGNM = rEGNM;
    }

    public String getINBTH() {
        return INBTH;
    }

    public void setINBTH(String iNBTH) {
        INBTH = iNBTH;
    }

    /**
     * Integer.parseInt on this result throws NumberFormatException for null, an empty string or a
     * decimal such as "12.5".
     */
    public String getINCNT() {
        return INCNT;
    }

    public void setINCNT(String iNCNT) {
        INCNT = iNCNT;
    }

    /**
     * Double.parseDouble on this result throws NullPointerException for null and
     * NumberFormatException for text that is not a number.
     */
    public String getINWGT() {
        return INWGT;
    }

    public void setINWGT(String iNWGT) {
        INWGT = iNWGT;
    }

    /**
     * GENCT and DEFCT are set independently; a caller that changes one must update INCNT itself if
     * totals are to agree.
     */
    public String getGENCT() {
        return GENCT;
    }

    public void setGENCT(String gENCT) {
        GENCT = gENCT;
    }

    public String getGENWT() {
        return GENWT;
    }

    public void setGENWT(String gENWT) {
        GENWT = gENWT;
    }

    public String getDEFCT() {
        return DEFCT;
    }

    public void setDEFCT(String dEFCT) {
        DEFCT = dEFCT;
    }

    public String getDEFWT() {
        return DEFWT;
    }

    public void setDEFWT(String dEFWT) {
        DEFWT = dEFWT;
    }

    public String getMEINS() {
        return MEINS;
    }

    public void setMEINS(String mEINS) {
        MEINS = mEINS;
    }

    public String getIWEAK() {
        return IWEAK;
    }

    public void setIWEAK(String iWEAK) {
        IWEAK = iWEAK;
    }

    public String getILIMB() {
        return ILIMB;
    }

    public void setILIMB(String iLIMB) {
        ILIMB = iLIMB;
    }

    public String getILEAK() {
        return ILEAK;
    }

    public void setILEAK(String iLEAK) {
        ILEAK = iLEAK;
    }

    public String getISTRT() {
        return ISTRT;
    }

    public void setISTRT(String iSTRT) {
        ISTRT = iSTRT;
    }

    public String getIBEAR() {
        return IBEAR;
    }

    public void setIBEAR(String iBEAR) {
        IBEAR = iBEAR;
    }

    public String getISKIN() {
        return ISKIN;
    }

    public void setISKIN(String iSKIN) {
        ISKIN = iSKIN;
    }

    public String getIOTHR() {
        return IOTHR;
    }

    public void setIOTHR(String iOTHR) {
        IOTHR = iOTHR;
    }

    /**
     * Returns the farm key exactly as stored; no lookup or check happens here.
     */
    public String getPK_PIGFARM() {
        return PK_PIGFARM;
    }

    public void setPK_PIGFARM(String pK_PIGFARM) {
        PK_PIGFARM = pK_PIGFARM;
    }

    public String getRMARK() {
        return RMARK;
    }

    public void setRMARK(String rMARK) {
        RMARK = rMARK;
    }

    public String getVOPERATORID() {
        return VOPERATORID;
    }

    public void setVOPERATORID(String vOPERATORID) {
        VOPERATORID = vOPERATORID;
    }

    /**
     * The creation time is whatever string the caller supplied; this class does not fill it in
     * when the object is built.
     */
    public String getDMARKDATE() {
        return DMARKDATE;
    }

    public void setDMARKDATE(String dMARKDATE) {
        DMARKDATE = dMARKDATE;
    }

    public String getVAPPROVEID() {
        return VAPPROVEID;
    }

    public void setVAPPROVEID(String vAPPROVEID) {
        VAPPROVEID = vAPPROVEID;
    }

    public String getDAPPROVEDATE() {
        return DAPPROVEDATE;
    }

    public void setDAPPROVEDATE(String dAPPROVEDATE) {
        DAPPROVEDATE = dAPPROVEDATE;
    }

    public String getVAPPROVENOTE() {
        return VAPPROVENOTE;
    }

    public void setVAPPROVENOTE(String vAPPROVENOTE) {
        VAPPROVENOTE = vAPPROVENOTE;
    }

    public String getPK_BILLTYPE() {
        return PK_BILLTYPE;
    }

    public void setPK_BILLTYPE(String pK_BILLTYPE) {
        PK_BILLTYPE = pK_BILLTYPE;
    }

    public String getVDEF1() {
        return VDEF1;
    }

    public void setVDEF1(String vDEF1) {
        VDEF1 = vDEF1;
    }

    public String getVDEF2() {
        return VDEF2;
    }

    public void setVDEF2(String vDEF2) {
        VDEF2 = vDEF2;
    }

    public String getVDEF3() {
        return VDEF3;
    }

    public void setVDEF3(String vDEF3) {
        VDEF3 = vDEF3;
    }

    public String getVDEF4() {
        return VDEF4;
    }

    public void setVDEF4(String vDEF4) {
        VDEF4 = vDEF4;
    }

    public String getVDEF5() {
        return VDEF5;
    }

    public void setVDEF5(String vDEF5) {
        VDEF5 = vDEF5;
    }

    public String getVDEF6() {
        return VDEF6;
    }

    public void setVDEF6(String vDEF6) {
        VDEF6 = vDEF6;
    }

    public String getVDEF7() {
        return VDEF7;
    }

    public void setVDEF7(String vDEF7) {
        VDEF7 = vDEF7;
    }

    public String getVDEF8() {
        return VDEF8;
    }

    public void setVDEF8(String vDEF8) {
        VDEF8 = vDEF8;
    }

    public String getVDEF9() {
        return VDEF9;
    }

    public void setVDEF9(String vDEF9) {
        VDEF9 = vDEF9;
    }

    public String getVDEF10() {
        return VDEF10;
    }

    public void setVDEF10(String vDEF10) {
        VDEF10 = vDEF10;
    }

    public String getPK_CORP() {
        return PK_CORP;
    }

    public void setPK_CORP(String pK_CORP) {
        PK_CORP = pK_CORP;
    }

    /**
     * Plain text flag; setting it only changes this field and removes nothing elsewhere.
     */
    public String getDR() {
        return DR;
    }

    public void setDR(String dR) {
        DR = dR;
    }

    /**
     * Returns the timestamp text unchanged; it is not refreshed when other setters run.
     */
    public String getTS() {
        return TS;
    }

    public void setTS(String tS) {
        TS = tS;
    }

    public String getPK_BUSITYPE() {
        return PK_BUSITYPE;
    }

    public void setPK_BUSITYPE(String pK_BUSITYPE) {
        PK_BUSITYPE = pK_BUSITYPE;
    }

    public String getSTKID() {
        return STKID;
    }

    public void setSTKID(String sTKID) {
        STKID = sTKID;
    }

    public String getORGID() {
        return ORGID;
    }

    public void setORGID(String oRGID) {
        ORGID = oRGID;
    }

    /**
     * Reads BTHIN only; for the value passed as the 9th constructor argument, use getINBTH
     * instead.
     */
    public String getBTHIN() {
        return BTHIN;
    }

    public void setBTHIN(String bTHIN) {
        BTHIN = bTHIN;
    }

    public String getINDAY() {
        return INDAY;
    }

    public void setINDAY(String iNDAY) {
        INDAY = iNDAY;
    }

    /**
     * Key for a related transfer type, stored and returned as the same text.
     */
    public String getPK_YZ_BD_TRANSTYPE() {
        return PK_YZ_BD_TRANSTYPE;
    }

    public void setPK_YZ_BD_TRANSTYPE(String pK_YZ_BD_TRANSTYPE) {
        PK_YZ_BD_TRANSTYPE = pK_YZ_BD_TRANSTYPE;
    }

    public String getCATEGORYID() {
        return CATEGORYID;
    }

    public void setCATEGORYID(String cATEGORYID) {
        CATEGORYID = cATEGORYID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String tYPE) {
        TYPE = tYPE;
    }

    public String getOTVTYPE() {
        return OTVTYPE;
    }

    public void setOTVTYPE(String oTVTYPE) {
        OTVTYPE = oTVTYPE;
    }

    public String getINVTYPE() {
        return INVTYPE;
    }

    public void setINVTYPE(String iNVTYPE) {
        INVTYPE = iNVTYPE;
    }

    public String getCATEGORIES() {
        return CATEGORIES;
    }

    public void setCATEGORIES(String cATEGORIES) {
        CATEGORIES = cATEGORIES;
    }

    /**
     * DS is the 56th and last constructor argument; this getter returns it unchanged.
     */
    public String getDS() {
        return DS;
    }

    /**
     * Same pattern as every setter: the lower-case-first parameter name lets the bare field name
     * on the left be assigned.
     */
    public void setDS(String dS) {
        DS = dS;
    }

}
