/*
 * Carries one herd death bill as a mutable record of forty-eight fields, all of them String: head
 * counts, weights, feed intake, dates and flags stay as text. Values arrive either through the
 * forty-eight-argument constructor or through setters called after the no-argument constructor.
 * Getters hand back whatever was stored, with no parsing, defaults, derivation or validation. The
 * record is keyed by the text field PK_YZ_SF_DIELIMT rather than a numeric identifier. No equals
 * or hashCode is declared, so equality is object identity.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * 猪群死亡事件实体类
 */
public class YZ_SF_DIELIMT {
    /**
     * Being a String, the key starts null after the empty constructor, and nothing here generates
     * one. Callers must set it before the record can be told apart from others by key.
     */
    private String PK_YZ_SF_DIELIMT; //死亡事件 主键
    private String VBILLNO; //单据号
    private String VBILLSTATUS; //状态
    /**
     * The date fields here are free text with no enforced layout. If compared as strings, they
     * follow date order only when all values share one zero-padded format; a day written "9" sorts
     * after "10".
     */
    private String DBILLDATE; //同步日期
    private String INDNO; // 单元
    private String PK_PIGPEN; //栏位
    private String PK_VTYPE; //猪只种类
    private String VKIND; //耳缺
    private String TGAPM; // 阶段
    private String PARIT; //胎次
    private String PK_STATE; //返情记录
    /**
     * Like every numeric value in this record it is held as text, so a caller must parse it and
     * handle a null or empty value before computing with it.
     */
    private String INDAY; //猪龄天数
    /**
     * Counts and weights are strings, so totals need parsing: INCNT "3" with AVGWT "25.5" gives 3
     * × 25.5 = 76.5 only after Integer.parseInt and Double.parseDouble. An empty or null value
     * fails inside those parse calls, not when it is stored here.
     */
    private String INCNT; //头数
    private String AVGWT; //平均体重
    /**
     * AVGWT carries no unit of its own; read it together with this field, which the class neither
     * fills in nor checks.
     */
    private String MEINS; //重量单位
    private String PK_LIMTRSN; //死亡原因
    private String PK_DIERSN; //死亡具体原因
    private String FEDER; //采食量
    private String PK_HANDLE; //事件发生人
    private String PK_PIGFARM; //猪场
    /**
     * The class does not derive TGBTH from TGLCK or INCNT; any relation between these three counts
     * is up to whoever sets them, and changing one leaves the others untouched.
     */
    private String TGLCK; //栏存数
    private String TGBTH; //事件后栏存数
    private String RMARK; //备注
    private String STKID; //主键
    private String ORGID; //组织
    private String PK_BUSITYPE; //业务类型
    private String VOPERATORID; //制单人
    private String DMARKDATE; //制单日期
    private String VAPPROVEID; //审批人
    private String DAPPROVEDATE; //审批日期
    private String VAPPROVENOTE; //审批意见
    private String PK_BILLTYPE; //单据类型主键
    /**
     * The ten VDEF fields have no fixed meaning in this class; each is an independent string slot
     * with its own getter and setter, and none affects any other field.
     */
    private String VDEF1; //备用字段1
    private String VDEF2; //备用字段2
    private String VDEF3; //备用字段3
    private String VDEF4; //备用字段4
    private String VDEF5; //备用字段5
    private String VDEF6; //备用字段6
    private String VDEF7; //备用字段7
    private String VDEF8; //备用字段8
    private String VDEF9; //备用字段9
    private String VDEF10; //备用字段10
    private String PK_CORP; //公司
    /**
     * Only stored and returned; no method in this class filters, hides or otherwise acts on
     * records by this value.
     */
    private String DR; //删除标记
    private String TS; //数据时间戳
    private String SFSPZ; //死亡评值
    private String CANCI; //是否参与计算
    private String DS;//是否已经上传

    /**
     * Takes all forty-eight values positionally, in field declaration order. Because every
     * parameter is String, a shifted or swapped argument compiles and silently fills the wrong
     * field; setting fields by name after the empty constructor avoids such positional mistakes.
     */
    public YZ_SF_DIELIMT(String PK_YZ_SF_DIELIMT, String VBILLNO, String VBILLSTATUS, String DBILLDATE, String INDNO, String PK_PIGPEN, String PK_VTYPE, String VKIND, String TGAPM, String PARIT, String PK_STATE, String INDAY, String INCNT, String AVGWT, String MEINS, String PK_LIMTRSN, String PK_DIERSN, String FEDER, String PK_HANDLE, String PK_PIGFARM, String TGLCK, String TGBTH, String RMARK, String STKID, String ORGID, String PK_BUSITYPE, String VOPERATORID, String DMARKDATE, String VAPPROVEID, String DAPPROVEDATE, String VAPPROVENOTE, String PK_BILLTYPE, String VDEF1, String VDEF2, String VDEF3, String VDEF4, String VDEF5, String VDEF6, String VDEF7, String VDEF8, String VDEF9, String VDEF10, String PK_CORP, String DR, String TS, String SFSPZ, String CANCI, String DS) {
        this.PK_YZ_SF_DIELIMT = PK_YZ_SF_DIELIMT;
        this.VBILLNO = VBILLNO;
        this.VBILLSTATUS = VBILLSTATUS;
        this.DBILLDATE = DBILLDATE;
        this.INDNO = INDNO;
        this.PK_PIGPEN = PK_PIGPEN;
        this.PK_VTYPE = PK_VTYPE;
        this.VKIND = VKIND;
        this.TGAPM = TGAPM;
        this.PARIT = PARIT;
        this.PK_STATE = PK_STATE;
        this.INDAY = INDAY;
        this.INCNT = INCNT;
        this.AVGWT = AVGWT;
        this.MEINS = MEINS;
        this.PK_LIMTRSN = PK_LIMTRSN;
        this.PK_DIERSN = PK_DIERSN;
        this.FEDER = FEDER;
        this.PK_HANDLE = PK_HANDLE;
        this.PK_PIGFARM = PK_PIGFARM;
        this.TGLCK = TGLCK;
        this.TGBTH = TGBTH;
        this.RMARK = RMARK;
        this.STKID = STKID;
        this.ORGID = ORGID;
        this.PK_BUSITYPE = PK_BUSITYPE;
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
        this.SFSPZ = SFSPZ;
        this.CANCI = CANCI;
        this.DS = DS;
    }

    /**
     * Leaves all forty-eight fields null, the key included, so any field read before its setter is
     * called returns null.
     */
    public YZ_SF_DIELIMT() {
    }

    /**
     * Returns the stored reference directly; Strings are immutable, so a caller cannot change the
     * record through the returned value.
     */
    public String getPK_YZ_SF_DIELIMT() {
        return PK_YZ_SF_DIELIMT;
    }

    /**
     * Replaces the key with whatever is passed, null or empty included, without touching any other
     * field.
     */
    public void setPK_YZ_SF_DIELIMT(String PK_YZ_SF_DIELIMT) {
        this.PK_YZ_SF_DIELIMT = PK_YZ_SF_DIELIMT;
    }

    public String getVBILLNO() {
        return VBILLNO;
    }

    public void setVBILLNO(String VBILLNO) {
        this.VBILLNO = VBILLNO;
    }

    public String getVBILLSTATUS() {
        return VBILLSTATUS;
    }

    public void setVBILLSTATUS(String VBILLSTATUS) {
        this.VBILLSTATUS = VBILLSTATUS;
    }

    public String getDBILLDATE() {
        return DBILLDATE;
    }

    public void setDBILLDATE(String DBILLDATE) {
        this.DBILLDATE = DBILLDATE;
    }

    public String getINDNO() {
        return INDNO;
    }

    public void setINDNO(String INDNO) {
        this.INDNO = INDNO;
    }

    public String getPK_PIGPEN() {
        return PK_PIGPEN;
    }

    public void setPK_PIGPEN(String PK_PIGPEN) {
        this.PK_PIGPEN = PK_PIGPEN;
    }

    public String getPK_VTYPE() {
        return PK_VTYPE;
    }

    public void setPK_VTYPE(String PK_VTYPE) {
        this.PK_VTYPE = PK_VTYPE;
    }

    public String getVKIND() {
        return VKIND;
    }

    public void setVKIND(String VKIND) {
        this.VKIND = VKIND;
    }

    public String getTGAPM() {
        return TGAPM;
    }

    public void setTGAPM(String TGAPM) {
        this.TGAPM = TGAPM;
    }

    public String getPARIT() {
        return PARIT;
    }

    public void setPARIT(String PARIT) {
        this.PARIT = PARIT;
    }

    public String getPK_STATE() {
        return PK_STATE;
    }

    public void setPK_STATE(String PK_STATE) {
        this.PK_STATE = PK_STATE;
    }

    public String getINDAY() {
        return INDAY;
    }

    public void setINDAY(String INDAY) {
        this.INDAY = INDAY;
    }

    public String getINCNT() {
        return INCNT;
    }

    public void setINCNT(String INCNT) {
        this.INCNT = INCNT;
    }

    public String getAVGWT() {
        return AVGWT;
    }

    public void setAVGWT(String AVGWT) {
        this.AVGWT = AVGWT;
    }

    public String getMEINS() {
        return MEINS;
    }

    public void setMEINS(String MEINS) {
        this.MEINS = MEINS;
    }

    public String getPK_LIMTRSN() {
        return PK_LIMTRSN;
    }

    public void setPK_LIMTRSN(String PK_LIMTRSN) {
        this.PK_LIMTRSN = PK_LIMTRSN;
    }

    public String getPK_DIERSN() {
        return PK_DIERSN;
    }

    public void setPK_DIERSN(String PK_DIERSN) {
        this.PK_DIERSN = PK_DIERSN;
    }

    public String getFEDER() {
        return FEDER;
    }

    public void setFEDER(String FEDER) {
        this.FEDER = FEDER;
    }

    public String getPK_HANDLE() {
        return PK_HANDLE;
    }

    public void setPK_HANDLE(String PK_HANDLE) {
        this.PK_HANDLE = PK_HANDLE;
    }

    public String getPK_PIGFARM() {
        return PK_PIGFARM;
    }

    public void setPK_PIGFARM(String PK_PIGFARM) {
        this.PK_PIGFARM = PK_PIGFARM;
    }

    public String getTGLCK() {
        return TGLCK;
    }

    public void setTGLCK(String TGLCK) {
        this.TGLCK = TGLCK;
    }

    public String getTGBTH() {
        return TGBTH;
    }

    public void setTGBTH(String TGBTH) {
        this.TGBTH = TGBTH;
    }

    public String getRMARK() {
        return RMARK;
    }

    public void setRMARK(String RMARK) {
        this.RMARK = RMARK;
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

    public String getPK_BUSITYPE() {
        return PK_BUSITYPE;
    }

    public void setPK_BUSITYPE(String PK_BUSITYPE) {
        this.PK_BUSITYPE = PK_BUSITYPE;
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

    public String getSFSPZ() {
        return SFSPZ;
    }

    public void setSFSPZ(String SFSPZ) {
        this.SFSPZ = SFSPZ;
    }

    public String getCANCI() {
        return CANCI;
    }

    public void setCANCI(String CANCI) {
        this.CANCI = CANCI;
    }

    /**
     * Returns exactly the text last stored; the class defines no boolean view of it, so callers
     * decide how the string is interpreted.
     */
    public String getDS() {
        return DS;
    }

    /**
     * Changes only this field; TS, DR and VBILLSTATUS keep their previous values unless the caller
     * sets them separately.
     */
    public void setDS(String DS) {
        this.DS = DS;
    }
}
