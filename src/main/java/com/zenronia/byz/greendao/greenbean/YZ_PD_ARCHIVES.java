/*
 * Holds one record as a flat set of String values, with storage and printing as its only behavior.
 * A caller either passes every value at once through the positional constructor, or starts from
 * the empty constructor and fills values through the setters. Each getter returns exactly what was
 * last stored. No value is parsed, trimmed or checked, so nulls, empty strings and malformed text
 * pass through untouched, and toString renders all of them in declaration order.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * Every field is a private String reachable only through its own get/set pair. equals and hashCode
 * are not overridden, so two instances holding identical values are unequal under equals and act
 * as distinct keys in a HashMap or HashSet unless they are the same object. Setters are
 * unsynchronized and fields are not volatile, so an instance shared between threads needs outside
 * coordination for writes made on one thread to be seen on another.
 */
public class YZ_PD_ARCHIVES {

    /**
     * The full constructor's parameters and the name='value' pairs in toString both follow the
     * declaration order that starts here. Reordering, adding or removing a field therefore means
     * editing all three places in step. The compiler only catches a mismatch in the number of
     * constructor arguments, never a mismatch in their order.
     */
    private String PK_YZ_PD_ARCHIVES;
    private String PK_PIGFARM;
    private String INDNO;
    private String CRFID;
    private String PK_PIGPEN;
    private String CFARM;
    private String PK_BREED;
    private String PK_STRAN;
    private String TGSEX;
    private String PK_VTYPE;
    private String SRCNO;
    private String BIRTH;
    private String INFRM;
    private String INGRP;
    private String BFARM;
    private String BRHWT;
    private String PARIT;
    private String CURPT;
    private String PK_PREST;
    private String PK_STATE;
    private String WEADT;
    private String WEADY;
    private String WEAWT;
    private String ILIVE;
    private String ILEFT;
    private String IRGHT;
    private String WG21D;
    private String GENNM;
    private String TGCOR;
    private String OTFRM;
    private String OTWGT;
    private String OTRSN;
    /**
     * FTHNO through MGMMO are fourteen adjacent String fields whose names differ by one or two
     * letters. They sit in consecutive constructor positions of the same type, so a shifted or
     * swapped argument in this run still compiles and silently lands in a neighbouring field.
     */
    private String FTHNO;
    private String MTHNO;
    private String FGFNO;
    private String FGMNO;
    private String MGFNO;
    private String MGMNO;
    private String FGFFO;
    private String FGFMO;
    private String FGMFO;
    private String FGMMO;
    private String MGFFO;
    private String MGFMO;
    private String MGMFO;
    private String MGMMO;
    private String BTHNO;
    private String RMARK;
    private String VBILLSTATUS;
    private String VOPERATORID;
    private String DMARKDATE;
    private String DBILLDATE;
    private String VBILLNO;
    private String PK_BILLTYPE;
    private String VAPPROVEID;
    private String DAPPROVEDATE;
    private String VAPPROVENOTE;
    /**
     * VDEF1 to VDEF10 are ten independent fields with no array or indexed accessor behind them.
     * Code that needs all of them must call each numbered getter or setter by name, and a loop
     * cannot address them.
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




    /**
     * PK_CORP through DS come last among the constructor parameters and last in the toString
     * output, matching their position here after the VDEF run.
     */
    private String PK_CORP;
    private String DR;
    private String TS;
    private String ORGID;
    private String OPERATION;
    private String DS;

    /**
     * Copies each argument into the field of the same name, in declaration order, with no null or
     * format check. Because every parameter is a String, swapping two arguments raises no error.
     * For example, passing the intended MTHNO value in the FTHNO slot and the reverse stores each
     * value in the other's field, and the getters then return them crossed.
     */
    public YZ_PD_ARCHIVES(String PK_YZ_PD_ARCHIVES, String PK_PIGFARM, String INDNO,
                          String CRFID, String PK_PIGPEN, String CFARM, String PK_BREED,
                          String PK_STRAN, String TGSEX, String PK_VTYPE, String SRCNO,
                          String BIRTH, String INFRM, String INGRP, String BFARM, String BRHWT,
                          String PARIT, String CURPT, String PK_PREST, String PK_STATE,
                          String WEADT, String WEADY, String WEAWT, String ILIVE,
                          String ILEFT, String IRGHT, String WG21D, String GENNM,
                          String TGCOR, String OTFRM, String OTWGT, String OTRSN,
                          String FTHNO, String MTHNO, String FGFNO, String FGMNO,
                          String MGFNO, String MGMNO, String FGFFO, String FGFMO,
                          String FGMFO, String FGMMO, String MGFFO, String MGFMO,
                          String MGMFO, String MGMMO, String BTHNO, String RMARK,
                          String VBILLSTATUS, String VOPERATORID, String DMARKDATE,
                          String DBILLDATE, String VBILLNO, String PK_BILLTYPE,
                          String VAPPROVEID, String DAPPROVEDATE, String VAPPROVENOTE,
                          String VDEF1, String VDEF2, String VDEF3, String VDEF4,
                          String VDEF5, String VDEF6, String VDEF7, String VDEF8,
                          String VDEF9, String VDEF10, String PK_CORP, String DR,
                          String TS, String ORGID, String OPERATION, String DS) {
        // The this. prefix is required because each parameter shadows the field of the same name.
        // Without it the statement would assign the parameter to itself and leave the field null.
        this.PK_YZ_PD_ARCHIVES = PK_YZ_PD_ARCHIVES;
        this.PK_PIGFARM = PK_PIGFARM;
        this.INDNO = INDNO;
        this.CRFID = CRFID;
        this.PK_PIGPEN = PK_PIGPEN;
        this.CFARM = CFARM;
        this.PK_BREED = PK_BREED;
        this.PK_STRAN = PK_STRAN;
        this.TGSEX = TGSEX;
        this.PK_VTYPE = PK_VTYPE;
        this.SRCNO = SRCNO;
        this.BIRTH = BIRTH;
        this.INFRM = INFRM;
        this.INGRP = INGRP;
        this.BFARM = BFARM;
        this.BRHWT = BRHWT;
        this.PARIT = PARIT;
        this.CURPT = CURPT;
        this.PK_PREST = PK_PREST;
        this.PK_STATE = PK_STATE;
        this.WEADT = WEADT;
        this.WEADY = WEADY;
        this.WEAWT = WEAWT;
        this.ILIVE = ILIVE;
        this.ILEFT = ILEFT;
        this.IRGHT = IRGHT;
        this.WG21D = WG21D;
        this.GENNM = GENNM;
        this.TGCOR = TGCOR;
        this.OTFRM = OTFRM;
        this.OTWGT = OTWGT;
        this.OTRSN = OTRSN;
        this.FTHNO = FTHNO;
        this.MTHNO = MTHNO;
        this.FGFNO = FGFNO;
        this.FGMNO = FGMNO;
        this.MGFNO = MGFNO;
        this.MGMNO = MGMNO;
        this.FGFFO = FGFFO;
        this.FGFMO = FGFMO;
        this.FGMFO = FGMFO;
        this.FGMMO = FGMMO;
        this.MGFFO = MGFFO;
        this.MGFMO = MGFMO;
        this.MGMFO = MGMFO;
        this.MGMMO = MGMMO;
        this.BTHNO = BTHNO;
        this.RMARK = RMARK;
        this.VBILLSTATUS = VBILLSTATUS;
        this.VOPERATORID = VOPERATORID;
        this.DMARKDATE = DMARKDATE;
        this.DBILLDATE = DBILLDATE;
        this.VBILLNO = VBILLNO;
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
        this.ORGID = ORGID;
        this.OPERATION = OPERATION;
        this.DS = DS;
    }

    /**
     * Leaves every field null, so any getter called before its matching setter returns null.
     * Callers using this constructor fill values one at a time through the setters below.
     */
    public YZ_PD_ARCHIVES() {

    }

    /**
     * The accessor pairs from here on follow field declaration order. Each getter returns the
     * stored reference, and each setter overwrites it unconditionally, so passing null clears a
     * value. Since String is immutable, handing out the field reference lets no caller alter this
     * object's state except through a setter.
     */
    public String getPK_YZ_PD_ARCHIVES() {
        return PK_YZ_PD_ARCHIVES;
    }

    public void setPK_YZ_PD_ARCHIVES(String PK_YZ_PD_ARCHIVES) {
        this.PK_YZ_PD_ARCHIVES = PK_YZ_PD_ARCHIVES;
    }

    public String getPK_PIGFARM() {
        return PK_PIGFARM;
    }

    public void setPK_PIGFARM(String PK_PIGFARM) {
        this.PK_PIGFARM = PK_PIGFARM;
    }

    public String getINDNO() {
        return INDNO;
    }

    public void setINDNO(String INDNO) {
        this.INDNO = INDNO;
    }

    public String getCRFID() {
        return CRFID;
    }

    public void setCRFID(String CRFID) {
        this.CRFID = CRFID;
    }

    public String getPK_PIGPEN() {
        return PK_PIGPEN;
    }

    public void setPK_PIGPEN(String PK_PIGPEN) {
        this.PK_PIGPEN = PK_PIGPEN;
    }

    public String getCFARM() {
        return CFARM;
    }

    public void setCFARM(String CFARM) {
        this.CFARM = CFARM;
    }

    public String getPK_BREED() {
        return PK_BREED;
    }

    public void setPK_BREED(String PK_BREED) {
        this.PK_BREED = PK_BREED;
    }

    public String getPK_STRAN() {
        return PK_STRAN;
    }

    public void setPK_STRAN(String PK_STRAN) {
        this.PK_STRAN = PK_STRAN;
    }

    public String getTGSEX() {
        return TGSEX;
    }

    public void setTGSEX(String TGSEX) {
        this.TGSEX = TGSEX;
    }

    public String getPK_VTYPE() {
        return PK_VTYPE;
    }

    public void setPK_VTYPE(String PK_VTYPE) {
        this.PK_VTYPE = PK_VTYPE;
    }

    public String getSRCNO() {
        return SRCNO;
    }

    public void setSRCNO(String SRCNO) {
        this.SRCNO = SRCNO;
    }

    public String getBIRTH() {
        return BIRTH;
    }

    public void setBIRTH(String BIRTH) {
        this.BIRTH = BIRTH;
    }

    public String getINFRM() {
        return INFRM;
    }

    public void setINFRM(String INFRM) {
        this.INFRM = INFRM;
    }

    public String getINGRP() {
        return INGRP;
    }

    public void setINGRP(String INGRP) {
        this.INGRP = INGRP;
    }

    public String getBFARM() {
        return BFARM;
    }

    public void setBFARM(String BFARM) {
        this.BFARM = BFARM;
    }

    public String getBRHWT() {
        return BRHWT;
    }

    public void setBRHWT(String BRHWT) {
        this.BRHWT = BRHWT;
    }

    public String getPARIT() {
        return PARIT;
    }

    public void setPARIT(String PARIT) {
        this.PARIT = PARIT;
    }

    public String getCURPT() {
        return CURPT;
    }

    public void setCURPT(String CURPT) {
        this.CURPT = CURPT;
    }

    public String getPK_PREST() {
        return PK_PREST;
    }

    public void setPK_PREST(String PK_PREST) {
        this.PK_PREST = PK_PREST;
    }

    public String getPK_STATE() {
        return PK_STATE;
    }

    public void setPK_STATE(String PK_STATE) {
        this.PK_STATE = PK_STATE;
    }

    public String getWEADT() {
        return WEADT;
    }

    public void setWEADT(String WEADT) {
        this.WEADT = WEADT;
    }

    public String getWEADY() {
        return WEADY;
    }

    public void setWEADY(String WEADY) {
        this.WEADY = WEADY;
    }

    public String getWEAWT() {
        return WEAWT;
    }

    public void setWEAWT(String WEAWT) {
        this.WEAWT = WEAWT;
    }

    public String getILIVE() {
        return ILIVE;
    }

    public void setILIVE(String ILIVE) {
        this.ILIVE = ILIVE;
    }

    public String getILEFT() {
        return ILEFT;
    }

    public void setILEFT(String ILEFT) {
        this.ILEFT = ILEFT;
    }

    public String getIRGHT() {
        return IRGHT;
    }

    public void setIRGHT(String IRGHT) {
        this.IRGHT = IRGHT;
    }

    public String getWG21D() {
        return WG21D;
    }

    public void setWG21D(String WG21D) {
        this.WG21D = WG21D;
    }

    public String getGENNM() {
        return GENNM;
    }

    public void setGENNM(String GENNM) {
        this.GENNM = GENNM;
    }

    public String getTGCOR() {
        return TGCOR;
    }

    public void setTGCOR(String TGCOR) {
        this.TGCOR = TGCOR;
    }

    public String getOTFRM() {
        return OTFRM;
    }

    public void setOTFRM(String OTFRM) {
        this.OTFRM = OTFRM;
    }

    public String getOTWGT() {
        return OTWGT;
    }

    public void setOTWGT(String OTWGT) {
        this.OTWGT = OTWGT;
    }

    public String getOTRSN() {
        return OTRSN;
    }

    public void setOTRSN(String OTRSN) {
        this.OTRSN = OTRSN;
    }

    /**
     * The getters and setters for FTHNO through MGMMO are told apart only by these short names. A
     * one-letter slip in a method name can still compile by naming a neighbouring accessor, which
     * then reads or writes the wrong field.
     */
    public String getFTHNO() {
        return FTHNO;
    }

    public void setFTHNO(String FTHNO) {
        this.FTHNO = FTHNO;
    }

    public String getMTHNO() {
        return MTHNO;
    }

    public void setMTHNO(String MTHNO) {
        this.MTHNO = MTHNO;
    }

    public String getFGFNO() {
        return FGFNO;
    }

    public void setFGFNO(String FGFNO) {
        this.FGFNO = FGFNO;
    }

    public String getFGMNO() {
        return FGMNO;
    }

    public void setFGMNO(String FGMNO) {
        this.FGMNO = FGMNO;
    }

    public String getMGFNO() {
        return MGFNO;
    }

    public void setMGFNO(String MGFNO) {
        this.MGFNO = MGFNO;
    }

    public String getMGMNO() {
        return MGMNO;
    }

    public void setMGMNO(String MGMNO) {
        this.MGMNO = MGMNO;
    }

    public String getFGFFO() {
        return FGFFO;
    }

    public void setFGFFO(String FGFFO) {
        this.FGFFO = FGFFO;
    }

    public String getFGFMO() {
        return FGFMO;
    }

    public void setFGFMO(String FGFMO) {
        this.FGFMO = FGFMO;
    }

    public String getFGMFO() {
        return FGMFO;
    }

    public void setFGMFO(String FGMFO) {
        this.FGMFO = FGMFO;
    }

    public String getFGMMO() {
        return FGMMO;
    }

    public void setFGMMO(String FGMMO) {
        this.FGMMO = FGMMO;
    }

    public String getMGFFO() {
        return MGFFO;
    }

    public void setMGFFO(String MGFFO) {
        this.MGFFO = MGFFO;
    }

    public String getMGFMO() {
        return MGFMO;
    }

    public void setMGFMO(String MGFMO) {
        this.MGFMO = MGFMO;
    }

    public String getMGMFO() {
        return MGMFO;
    }

    public void setMGMFO(String MGMFO) {
        this.MGMFO = MGMFO;
    }

    public String getMGMMO() {
        return MGMMO;
    }

    public void setMGMMO(String MGMMO) {
        this.MGMMO = MGMMO;
    }

    public String getBTHNO() {
        return BTHNO;
    }

    public void setBTHNO(String BTHNO) {
        this.BTHNO = BTHNO;
    }

    public String getRMARK() {
        return RMARK;
    }

    public void setRMARK(String RMARK) {
        this.RMARK = RMARK;
    }

    public String getVBILLSTATUS() {
        return VBILLSTATUS;
    }

    public void setVBILLSTATUS(String VBILLSTATUS) {
        this.VBILLSTATUS = VBILLSTATUS;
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

    public String getDBILLDATE() {
        return DBILLDATE;
    }

    public void setDBILLDATE(String DBILLDATE) {
        this.DBILLDATE = DBILLDATE;
    }

    public String getVBILLNO() {
        return VBILLNO;
    }

    public void setVBILLNO(String VBILLNO) {
        this.VBILLNO = VBILLNO;
    }

    public String getPK_BILLTYPE() {
        return PK_BILLTYPE;
    }

    public void setPK_BILLTYPE(String PK_BILLTYPE) {
        this.PK_BILLTYPE = PK_BILLTYPE;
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

    /**
     * The ten numbered VDEF accessors share one shape and differ only in their digit. VDEF1 and
     * VDEF10 are separate fields, even though their names share a prefix.
     */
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

    /**
     * The accessors for the trailing group PK_CORP through DS behave like every other pair: plain
     * reads and unchecked overwrites with no derived values.
     */
    public String getPK_CORP() {
        return PK_CORP;
    }

    public void setPK_CORP(String PK_CORP) {
        this.PK_CORP = PK_CORP;
    }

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

    public String getORGID() {
        return ORGID;
    }

    public void setORGID(String ORGID) {
        this.ORGID = ORGID;
    }

    public String getOPERATION() {
        return OPERATION;
    }

    public void setOPERATION(String OPERATION) {
        this.OPERATION = OPERATION;
    }

    public String getDS() {
        return DS;
    }

    public void setDS(String DS) {
        this.DS = DS;
    }

    /**
     * Overrides Object.toString, whose default would print only the class name and an identity
     * hash code.
     */
    @Override
    public String toString() {
        // Builds name='value' pairs in declaration order, separated by a comma and a space, and
        // wraps them in YZ_PD_ARCHIVES{ and }. String concatenation turns a null field into the
        // text null, so a null field and a field holding the four-letter string null print
        // identically. For example, with only PK_YZ_PD_ARCHIVES set to a, the output begins
        // YZ_PD_ARCHIVES{PK_YZ_PD_ARCHIVES='a', PK_PIGFARM='null', INDNO='null' and continues the
        // same way through DS='null'}.
        return "YZ_PD_ARCHIVES{" +
                "PK_YZ_PD_ARCHIVES='" + PK_YZ_PD_ARCHIVES + '\'' +
                ", PK_PIGFARM='" + PK_PIGFARM + '\'' +
                ", INDNO='" + INDNO + '\'' +
                ", CRFID='" + CRFID + '\'' +
                ", PK_PIGPEN='" + PK_PIGPEN + '\'' +
                ", CFARM='" + CFARM + '\'' +
                ", PK_BREED='" + PK_BREED + '\'' +
                ", PK_STRAN='" + PK_STRAN + '\'' +
                ", TGSEX='" + TGSEX + '\'' +
                ", PK_VTYPE='" + PK_VTYPE + '\'' +
                ", SRCNO='" + SRCNO + '\'' +
                ", BIRTH='" + BIRTH + '\'' +
                ", INFRM='" + INFRM + '\'' +
                ", INGRP='" + INGRP + '\'' +
                ", BFARM='" + BFARM + '\'' +
                ", BRHWT='" + BRHWT + '\'' +
                ", PARIT='" + PARIT + '\'' +
                ", CURPT='" + CURPT + '\'' +
                ", PK_PREST='" + PK_PREST + '\'' +
                ", PK_STATE='" + PK_STATE + '\'' +
                ", WEADT='" + WEADT + '\'' +
                ", WEADY='" + WEADY + '\'' +
                ", WEAWT='" + WEAWT + '\'' +
                ", ILIVE='" + ILIVE + '\'' +
                ", ILEFT='" + ILEFT + '\'' +
                ", IRGHT='" + IRGHT + '\'' +
                ", WG21D='" + WG21D + '\'' +
                ", GENNM='" + GENNM + '\'' +
                ", TGCOR='" + TGCOR + '\'' +
                ", OTFRM='" + OTFRM + '\'' +
                ", OTWGT='" + OTWGT + '\'' +
                ", OTRSN='" + OTRSN + '\'' +
                ", FTHNO='" + FTHNO + '\'' +
                ", MTHNO='" + MTHNO + '\'' +
                ", FGFNO='" + FGFNO + '\'' +
                ", FGMNO='" + FGMNO + '\'' +
                ", MGFNO='" + MGFNO + '\'' +
                ", MGMNO='" + MGMNO + '\'' +
                ", FGFFO='" + FGFFO + '\'' +
                ", FGFMO='" + FGFMO + '\'' +
                ", FGMFO='" + FGMFO + '\'' +
                ", FGMMO='" + FGMMO + '\'' +
                ", MGFFO='" + MGFFO + '\'' +
                ", MGFMO='" + MGFMO + '\'' +
                ", MGMFO='" + MGMFO + '\'' +
                ", MGMMO='" + MGMMO + '\'' +
                ", BTHNO='" + BTHNO + '\'' +
                ", RMARK='" + RMARK + '\'' +
                ", VBILLSTATUS='" + VBILLSTATUS + '\'' +
                ", VOPERATORID='" + VOPERATORID + '\'' +
                ", DMARKDATE='" + DMARKDATE + '\'' +
                ", DBILLDATE='" + DBILLDATE + '\'' +
                ", VBILLNO='" + VBILLNO + '\'' +
                ", PK_BILLTYPE='" + PK_BILLTYPE + '\'' +
                ", VAPPROVEID='" + VAPPROVEID + '\'' +
                ", DAPPROVEDATE='" + DAPPROVEDATE + '\'' +
                ", VAPPROVENOTE='" + VAPPROVENOTE + '\'' +
                ", VDEF1='" + VDEF1 + '\'' +
                ", VDEF2='" + VDEF2 + '\'' +
                ", VDEF3='" + VDEF3 + '\'' +
                ", VDEF4='" + VDEF4 + '\'' +
                ", VDEF5='" + VDEF5 + '\'' +
                ", VDEF6='" + VDEF6 + '\'' +
                ", VDEF7='" + VDEF7 + '\'' +
                ", VDEF8='" + VDEF8 + '\'' +
                ", VDEF9='" + VDEF9 + '\'' +
                ", VDEF10='" + VDEF10 + '\'' +
                ", PK_CORP='" + PK_CORP + '\'' +
                ", DR='" + DR + '\'' +
                ", TS='" + TS + '\'' +
                ", ORGID='" + ORGID + '\'' +
                ", OPERATION='" + OPERATION + '\'' +
                ", DS='" + DS + '\'' +
                '}';
    }
}
