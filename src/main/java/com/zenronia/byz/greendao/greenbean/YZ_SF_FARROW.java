/*
 * Holds one farrowing bill record, the existing comments say, as 51 String fields exposed through
 * plain getter and setter pairs. A caller fills a record either through the all-arguments
 * constructor in one step, or through the empty constructor followed by setters. Nothing is
 * computed, converted or checked here. Counts, weights and dates stay text exactly as supplied, so
 * any parsing or validation falls to the code that reads them.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * The class has no equals, hashCode or toString of its own, so two records with identical field
 * values still compare unequal with equals and print as the default object string.
 */
public class YZ_SF_FARROW {
  /**
   * Each field starts as null unless the constructor or its setter assigns it. Code reading a
   * record must expect null for any value it never set.
   */
  private String PK_YZ_SF_FARROW;//主键
  private String VBILLNO;//单据号
  private String DBILLDATE;//单据日期
  private String VBILLSTATUS;//单据状态
  private String SOWNO;
  private String PK_PIGPEN;//圈舍
  private String PK_PIGFARM;//猪场
  private String PARIT;//胎次
  private String INHUR;
  private String MEINS;//计量单位
  /**
   * The average litter weight is kept as text, not as a number. For example, "1.35" must be parsed
   * by the caller. Double.parseDouble then yields 1.35 but throws on an empty or non-numeric
   * string.
   */
  private String AVGWT;//窝均重
  private String INCNT;
  private String FVCNT;
  /**
   * The live, male, female, weak, deformed, mummified and stillborn counts are independent
   * strings. No code here requires the male and female counts to add up to the live count, or
   * requires any count to be non-negative.
   */
  private String ILIVE;//活产数
  private String IMALE;//公仔数
  private String IFMAL;//母仔数
  private String IWEAK;//弱仔数
  private String IDERM;//畸形数
  private String IMUMY;//木乃伊数
  private String IDITH;//死胎数
  private String PK_SCRNO;
  private String REASN;//原因
  private String RMARK;//备注
  private String VOPERATORID;//制单人
  private String DMARKDATE;//制单时间
  private String VAPPROVEID;//审核人
  private String DAPPROVEDATE;//审核时间
  private String VAPPROVENOTE;//审核说明
  private String PK_BILLTYPE;//单据类型
  /**
   * The ten custom slots are stored and returned like every other field, with no meaning or format
   * attached by this class.
   */
  private String VDEF1;//自定义项1
  private String VDEF2;//自定义项2
  private String VDEF3;//自定义项3
  private String VDEF4;//自定义项4
  private String VDEF5;//自定义项5
  private String VDEF6;//自定义项6
  private String VDEF7;//自定义项7
  private String VDEF8;//自定义项8
  private String VDEF9;//自定义项9
  private String VDEF10;//自定义项10
  /**
   * PK_CORP, DR and TS carry no descriptive comment and are only stored and returned, so their
   * meaning is defined by whatever code fills them.
   */
  private String PK_CORP;
  private String DR;
  private String TS;
  private String PK_BUSITYPE;//业务流程
  private String BTHNO;//批次号
  private String STKID;
  private String ORGID;//组织ID
  private String OSTKID;
  private String PITNO;
  private String FAAWT;
  private String ACTOR;
  private String DS;

  /**
   * Arguments are taken by position in exactly the order the fields are declared. Because all 51
   * are String, swapping two arguments, such as the male and female counts, still compiles and
   * silently stores each value in the wrong field.
   */
  public YZ_SF_FARROW(String PK_YZ_SF_FARROW, String VBILLNO,
      String DBILLDATE, String VBILLSTATUS, String SOWNO,
      String PK_PIGPEN, String PK_PIGFARM, String PARIT, String INHUR,
      String MEINS, String AVGWT, String INCNT, String FVCNT,
      String ILIVE, String IMALE, String IFMAL, String IWEAK,
      String IDERM, String IMUMY, String IDITH, String PK_SCRNO,
      String REASN, String RMARK, String VOPERATORID,
      String DMARKDATE, String VAPPROVEID, String DAPPROVEDATE,
      String VAPPROVENOTE, String PK_BILLTYPE, String VDEF1,
      String VDEF2, String VDEF3, String VDEF4, String VDEF5,
      String VDEF6, String VDEF7, String VDEF8, String VDEF9,
      String VDEF10, String PK_CORP, String DR, String TS,
      String PK_BUSITYPE, String BTHNO, String STKID, String ORGID,
      String OSTKID, String PITNO, String FAAWT, String ACTOR,
      String DS) {
    // Each argument is assigned as given, with no trimming, null check or default. A null or empty
    // argument becomes the stored value.
    this.PK_YZ_SF_FARROW = PK_YZ_SF_FARROW;
    this.VBILLNO = VBILLNO;
    this.DBILLDATE = DBILLDATE;
    this.VBILLSTATUS = VBILLSTATUS;
    this.SOWNO = SOWNO;
    this.PK_PIGPEN = PK_PIGPEN;
    this.PK_PIGFARM = PK_PIGFARM;
    this.PARIT = PARIT;
    this.INHUR = INHUR;
    this.MEINS = MEINS;
    this.AVGWT = AVGWT;
    this.INCNT = INCNT;
    this.FVCNT = FVCNT;
    this.ILIVE = ILIVE;
    this.IMALE = IMALE;
    this.IFMAL = IFMAL;
    this.IWEAK = IWEAK;
    this.IDERM = IDERM;
    this.IMUMY = IMUMY;
    this.IDITH = IDITH;
    this.PK_SCRNO = PK_SCRNO;
    this.REASN = REASN;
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
    this.BTHNO = BTHNO;
    this.STKID = STKID;
    this.ORGID = ORGID;
    this.OSTKID = OSTKID;
    this.PITNO = PITNO;
    this.FAAWT = FAAWT;
    this.ACTOR = ACTOR;
    this.DS = DS;
  }

  /**
   * Leaves all 51 fields null. The record is then filled field by field through the setters, so a
   * partly filled record is a valid state here.
   */
  public YZ_SF_FARROW() {

  }

  /**
   * Every getter returns the stored reference directly. The value is null until set, and it is
   * always the last string passed in.
   */
  public String getPK_YZ_SF_FARROW() {
    return this.PK_YZ_SF_FARROW;
  }

  /**
   * Every setter overwrites the field unconditionally, null included. Calling a setter twice keeps
   * only the second value, and nothing records that the field changed.
   */
  public void setPK_YZ_SF_FARROW(String PK_YZ_SF_FARROW) {
    this.PK_YZ_SF_FARROW = PK_YZ_SF_FARROW;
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

  public String getPK_PIGPEN() {
    return this.PK_PIGPEN;
  }

  public void setPK_PIGPEN(String PK_PIGPEN) {
    this.PK_PIGPEN = PK_PIGPEN;
  }

  public String getPK_PIGFARM() {
    return this.PK_PIGFARM;
  }

  public void setPK_PIGFARM(String PK_PIGFARM) {
    this.PK_PIGFARM = PK_PIGFARM;
  }

  /**
   * The parity value is text. For example, "3" stays "3" and is not checked against the animal's
   * earlier records.
   */
  public String getPARIT() {
    return this.PARIT;
  }

  public void setPARIT(String PARIT) {
    this.PARIT = PARIT;
  }

  public String getINHUR() {
    return this.INHUR;
  }

  public void setINHUR(String INHUR) {
    this.INHUR = INHUR;
  }

  public String getMEINS() {
    return this.MEINS;
  }

  public void setMEINS(String MEINS) {
    this.MEINS = MEINS;
  }

  /**
   * Returns the weight string exactly as stored. For example, after setAVGWT("1.35") this returns
   * "1.35", with no rounding or unit applied.
   */
  public String getAVGWT() {
    return this.AVGWT;
  }

  public void setAVGWT(String AVGWT) {
    this.AVGWT = AVGWT;
  }

  public String getINCNT() {
    return this.INCNT;
  }

  public void setINCNT(String INCNT) {
    this.INCNT = INCNT;
  }

  public String getFVCNT() {
    return this.FVCNT;
  }

  public void setFVCNT(String FVCNT) {
    this.FVCNT = FVCNT;
  }

  /**
   * The live count comes back as text. Integer.parseInt turns "12" into 12 but throws
   * NumberFormatException for null, an empty string or "12.0".
   */
  public String getILIVE() {
    return this.ILIVE;
  }

  public void setILIVE(String ILIVE) {
    this.ILIVE = ILIVE;
  }

  public String getIMALE() {
    return this.IMALE;
  }

  public void setIMALE(String IMALE) {
    this.IMALE = IMALE;
  }

  /**
   * The female count is returned independently of the male count and the live count, so a record
   * can report totals that disagree.
   */
  public String getIFMAL() {
    return this.IFMAL;
  }

  public void setIFMAL(String IFMAL) {
    this.IFMAL = IFMAL;
  }

  public String getIWEAK() {
    return this.IWEAK;
  }

  public void setIWEAK(String IWEAK) {
    this.IWEAK = IWEAK;
  }

  public String getIDERM() {
    return this.IDERM;
  }

  public void setIDERM(String IDERM) {
    this.IDERM = IDERM;
  }

  public String getIMUMY() {
    return this.IMUMY;
  }

  public void setIMUMY(String IMUMY) {
    this.IMUMY = IMUMY;
  }

  public String getIDITH() {
    return this.IDITH;
  }

  public void setIDITH(String IDITH) {
    this.IDITH = IDITH;
  }

  public String getPK_SCRNO() {
    return this.PK_SCRNO;
  }

  public void setPK_SCRNO(String PK_SCRNO) {
    this.PK_SCRNO = PK_SCRNO;
  }

  public String getREASN() {
    return this.REASN;
  }

  public void setREASN(String REASN) {
    this.REASN = REASN;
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

  /**
   * The approval time is a plain string with no date parsing. Any ordering against the bill date
   * or the creation time must be done by the caller.
   */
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
   * Returns DR as stored. This class gives no meaning to its values and never reads it itself.
   */
  public String getDR() {
    return this.DR;
  }

  public void setDR(String DR) {
    this.DR = DR;
  }

  /**
   * Returns TS as stored. It is not generated or refreshed here, so it changes only when setTS or
   * the full constructor is called.
   */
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

  public String getBTHNO() {
    return this.BTHNO;
  }

  public void setBTHNO(String BTHNO) {
    this.BTHNO = BTHNO;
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
   * OSTKID is kept separately from STKID. Nothing here links or compares the two.
   */
  public String getOSTKID() {
    return this.OSTKID;
  }

  public void setOSTKID(String OSTKID) {
    this.OSTKID = OSTKID;
  }

  public String getPITNO() {
    return this.PITNO;
  }

  public void setPITNO(String PITNO) {
    this.PITNO = PITNO;
  }

  public String getFAAWT() {
    return this.FAAWT;
  }

  public void setFAAWT(String FAAWT) {
    this.FAAWT = FAAWT;
  }

  /**
   * Returns ACTOR unchanged. The class does not tie it to the operator or approver fields.
   */
  public String getACTOR() {
    return this.ACTOR;
  }

  public void setACTOR(String ACTOR) {
    this.ACTOR = ACTOR;
  }

  public String getDS() {
    return this.DS;
  }

  /**
   * Like the other setters, this is the only way to change DS after construction. Without it, DS
   * keeps whatever value the constructor supplied, or null.
   */
  public void setDS(String DS) {
    this.DS = DS;
  }
}
