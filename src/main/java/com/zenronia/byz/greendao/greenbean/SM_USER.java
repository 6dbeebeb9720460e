/*
 * Holds one user-table row as twenty String fields: identity and login values, the PWD-prefixed
 * fields, ABLE_TIME and DISABLE_TIME, the flags KEYUSER and ISCA, and the device values IMEI and
 * DEVICETYPE. It is filled either by a twenty-argument positional constructor or by the no-arg
 * constructor and setters. No field is parsed, checked or given a default, so flags stay as raw
 * text and times stay as strings. The class overrides neither equals, hashCode nor toString.
 */
package com.zenronia.byz.greendao.greenbean;

// 用户表结构
public class SM_USER {
    private String CUSERID;// 主键 USERID
    private String ABLE_TIME;// ABLE_TIME
    private String AUTHEN_TYPE;// AUTHEN_TYPE
    /**
     * Stored as a string with no format check, so any comparison with another time must parse it
     * first.
     */
    private String DISABLE_TIME;// DISABLE_TIME 有效时间
    private String DR;// DR 有效使用否
    private String LANGCODE;// LANGCODE
    private String LOCKED_TAG;// LOCKED_TAG
    private String PK_CORP;// 农场主键
    private String PWDLEVELCODE;// PWDLEVELCODE
    private String PWDPARAM;// PWDPARAM
    private String PWDTYPE;// PWDTYPE
    private String TS;// TS 最后修改时间
    private String USER_CODE;// 编码
    private String USER_NAME;// 登录名
    private String USER_NOTE;// 用户名
    /**
     * The value is stored and returned exactly as given; nothing in this class transforms it.
     */
    private String USER_PASSWORD;// 密码
    /**
     * Any string is accepted, so only the caller's comparison decides how values other than Y or N
     * are treated, and a null needs a null-safe test such as "Y".equals(KEYUSER).
     */
    private String KEYUSER;//是否是管理中心用户 Y为是，N为否
    /**
     * Held as text, not int, so "1" must be matched as a string; " 1" or "true" would not equal
     * it.
     */
    private String ISCA;//是否是蓝牙设备 0为否，1为是
    private String IMEI;//保存设备的IMEI号
    private String DEVICETYPE;//保存设备的类型

    /**
     * Twenty String parameters bind by position, with KEYUSER, ISCA, IMEI and DEVICETYPE following
     * USER_PASSWORD, so reordering any two of them still compiles; keep call sites in field order.
     */
    public SM_USER(String CUSERID, String ABLE_TIME,
                   String AUTHEN_TYPE, String DISABLE_TIME, String DR,
                   String LANGCODE, String LOCKED_TAG, String PK_CORP,
                   String PWDLEVELCODE, String PWDPARAM, String PWDTYPE,
                   String TS, String USER_CODE, String USER_NAME,
                   String USER_NOTE, String USER_PASSWORD,
                   String KEYUSER, String ISCA,String IMEI,String DEVICETYPE) {
        super();
        this.CUSERID = CUSERID;
        this.ABLE_TIME = ABLE_TIME;
        this.AUTHEN_TYPE = AUTHEN_TYPE;
        this.DISABLE_TIME = DISABLE_TIME;
        this.DR = DR;
        this.LANGCODE = LANGCODE;
        this.LOCKED_TAG = LOCKED_TAG;
        this.PK_CORP = PK_CORP;
        this.PWDLEVELCODE = PWDLEVELCODE;
        this.PWDPARAM = PWDPARAM;
        this.PWDTYPE = PWDTYPE;
        this.TS = TS;
        this.USER_CODE = USER_CODE;
        this.USER_NAME = USER_NAME;
        this.USER_NOTE = USER_NOTE;
        this.USER_PASSWORD = USER_PASSWORD;
        this.KEYUSER = KEYUSER;
        this.ISCA=ISCA;
        this.IMEI=IMEI;
        this.DEVICETYPE=DEVICETYPE;
    }

    /**
     * Leaves all twenty fields null, so callers that read flags such as KEYUSER or ISCA must allow
     * for that.
     */
    public SM_USER() {
        super();
    }

    public String getCUSERID() {
        return this.CUSERID;
    }

    public void setCUSERID(String CUSERID) {
        this.CUSERID = CUSERID;
    }

    public String getABLE_TIME() {
        return this.ABLE_TIME;
    }

    public void setABLE_TIME(String ABLE_TIME) {
        this.ABLE_TIME = ABLE_TIME;
    }

    public String getAUTHEN_TYPE() {
        return this.AUTHEN_TYPE;
    }

    public void setAUTHEN_TYPE(String AUTHEN_TYPE) {
        this.AUTHEN_TYPE = AUTHEN_TYPE;
    }

    public String getDISABLE_TIME() {
        return this.DISABLE_TIME;
    }

    public void setDISABLE_TIME(String DISABLE_TIME) {
        this.DISABLE_TIME = DISABLE_TIME;
    }

    public String getDR() {
        return this.DR;
    }

    public void setDR(String DR) {
        this.DR = DR;
    }

    public String getLANGCODE() {
        return this.LANGCODE;
    }

    public void setLANGCODE(String LANGCODE) {
        this.LANGCODE = LANGCODE;
    }

    public String getLOCKED_TAG() {
        return this.LOCKED_TAG;
    }

    public void setLOCKED_TAG(String LOCKED_TAG) {
        this.LOCKED_TAG = LOCKED_TAG;
    }

    public String getPK_CORP() {
        return this.PK_CORP;
    }

    public void setPK_CORP(String PK_CORP) {
        this.PK_CORP = PK_CORP;
    }

    public String getPWDLEVELCODE() {
        return this.PWDLEVELCODE;
    }

    public void setPWDLEVELCODE(String PWDLEVELCODE) {
        this.PWDLEVELCODE = PWDLEVELCODE;
    }

    public String getPWDPARAM() {
        return this.PWDPARAM;
    }

    public void setPWDPARAM(String PWDPARAM) {
        this.PWDPARAM = PWDPARAM;
    }

    public String getPWDTYPE() {
        return this.PWDTYPE;
    }

    public void setPWDTYPE(String PWDTYPE) {
        this.PWDTYPE = PWDTYPE;
    }

    public String getTS() {
        return this.TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getUSER_CODE() {
        return this.USER_CODE;
    }

    public void setUSER_CODE(String USER_CODE) {
        this.USER_CODE = USER_CODE;
    }

    public String getUSER_NAME() {
        return this.USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getUSER_NOTE() {
        return this.USER_NOTE;
    }

    public void setUSER_NOTE(String USER_NOTE) {
        this.USER_NOTE = USER_NOTE;
    }

    public String getUSER_PASSWORD() {
        return this.USER_PASSWORD;
    }

    /**
     * Replaces the stored value without comparing it to the old one or relating it to PWDPARAM or
     * PWDTYPE.
     */
    public void setUSER_PASSWORD(String USER_PASSWORD) {
        this.USER_PASSWORD = USER_PASSWORD;
    }

    public String getKEYUSER() {
        return KEYUSER;
    }

    public void setKEYUSER(String KEYUSER) {
        this.KEYUSER = KEYUSER;
    }

    public String getISCA() {
        return ISCA;
    }

    public void setISCA(String ISCA) {
        this.ISCA = ISCA;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getDEVICETYPE() {
        return DEVICETYPE;
    }

    /**
     * Any text is stored, including null, and the value is not tied to IMEI.
     */
    public void setDEVICETYPE(String DEVICETYPE) {
        this.DEVICETYPE = DEVICETYPE;
    }
}
