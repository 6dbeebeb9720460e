/*
 * Carries one record of thirty-one values as a plain mutable object: a nullable Long ID and thirty
 * String fields, among them dates, flags and a count that are all kept as text. It is filled
 * either by the full constructor in one call or by the no-arg constructor followed by setters.
 * Every getter returns the last assigned value unchanged, and nothing is validated, parsed or kept
 * consistent between fields.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * @Description: 用户信息
 */

public class YZ_PD_ADMIN {

    /**
     * ID is a boxed Long held apart from the String fields PK_YZ_PD_ADMIN and PK_PIGFARM; no
     * method links them, so setting one leaves the others as they were.
     */
    private Long ID;

    /**
     * CREATE_DATE, MODIFY_DATE, LOCKED_DATE, LOGIN_DATE and VALIDTIME are plain Strings, so no
     * format is enforced. Comparing or sorting them as text gives time order only if every value
     * uses the same fixed-width layout.
     */
    private String  CREATE_DATE;
    private String  MODIFY_DATE;
    private String  VERSION;
    private String  DEPARTMENT;
    private String  EMAIL;
    /**
     * IS_ENABLED and IS_LOCKED accept any String rather than a boolean, and neither is checked
     * against the other or against LOCK_KEY and LOCKED_DATE.
     */
    private String  IS_ENABLED;
    private String  IS_LOCKED;
    private String  LOCK_KEY;
    private String  LOCKED_DATE;
    private String  LOGIN_DATE;
    /**
     * The count is text, so raising it means parsing, adding and writing the result back through
     * the setter. Compared as strings, "9" orders after "10".
     */
    private String  LOGIN_FAILURE_COUNT;
    private String  LOGIN_IP;
    private String  NAME;
    private String  PASSWORD;
    private String  USERNAME;

    private String  IMEI;
    private String  NIKENAME;
    private String  PIC;
    private String  PK_PIGFARM;
    private String  PK_YZ_PD_ADMIN;
    private String  PUSH;
    private String  ROLE;
    private String  TS;
    private String  VALIDTIME;
    /**
     * DR, VALID and IS_ADD_PIG_INFO accept any String. No allowed values or defaults are defined
     * here, so a fresh instance holds null in each.
     */
    private String  DR;
    private String  VALID;
    private String  IS_ADD_PIG_INFO;
    private String  CONNECTION;
    private String  DEVICETYPE;
    private String  OA;

    /**
     * Arguments must follow the declared field order exactly, since thirty of them are Strings in
     * a row. For example, swapping the fourteenth and sixteenth arguments compiles and stores NAME
     * in USERNAME and USERNAME in NAME. Adding a field means changing this signature and every
     * call site.
     */
    public YZ_PD_ADMIN(Long ID, String CREATE_DATE, String MODIFY_DATE,
            String VERSION, String DEPARTMENT, String EMAIL, String IS_ENABLED,
            String IS_LOCKED, String LOCK_KEY, String LOCKED_DATE,
            String LOGIN_DATE, String LOGIN_FAILURE_COUNT, String LOGIN_IP,
            String NAME, String PASSWORD, String USERNAME, String IMEI,
            String NIKENAME, String PIC, String PK_PIGFARM,
            String PK_YZ_PD_ADMIN, String PUSH, String ROLE, String TS,
            String VALIDTIME, String DR, String VALID, String IS_ADD_PIG_INFO,
            String CONNECTION, String DEVICETYPE, String OA) {
        this.ID = ID;
        this.CREATE_DATE = CREATE_DATE;
        this.MODIFY_DATE = MODIFY_DATE;
        this.VERSION = VERSION;
        this.DEPARTMENT = DEPARTMENT;
        this.EMAIL = EMAIL;
        this.IS_ENABLED = IS_ENABLED;
        this.IS_LOCKED = IS_LOCKED;
        this.LOCK_KEY = LOCK_KEY;
        this.LOCKED_DATE = LOCKED_DATE;
        this.LOGIN_DATE = LOGIN_DATE;
        this.LOGIN_FAILURE_COUNT = LOGIN_FAILURE_COUNT;
        this.LOGIN_IP = LOGIN_IP;
        this.NAME = NAME;
        this.PASSWORD = PASSWORD;
        this.USERNAME = USERNAME;
        this.IMEI = IMEI;
        this.NIKENAME = NIKENAME;
        this.PIC = PIC;
        this.PK_PIGFARM = PK_PIGFARM;
        this.PK_YZ_PD_ADMIN = PK_YZ_PD_ADMIN;
        this.PUSH = PUSH;
        this.ROLE = ROLE;
        this.TS = TS;
        this.VALIDTIME = VALIDTIME;
        this.DR = DR;
        this.VALID = VALID;
        this.IS_ADD_PIG_INFO = IS_ADD_PIG_INFO;
        this.CONNECTION = CONNECTION;
        this.DEVICETYPE = DEVICETYPE;
        this.OA = OA;
    }

    /**
     * Leaves all thirty-one fields null until their setters are called.
     */
    public YZ_PD_ADMIN() {
    }

    public Long getID() {
        return this.ID;
    }

    /**
     * Accepts null, which clears ID while leaving the String identifier fields untouched.
     */
    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getCREATE_DATE() {
        return this.CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getMODIFY_DATE() {
        return this.MODIFY_DATE;
    }

    public void setMODIFY_DATE(String MODIFY_DATE) {
        this.MODIFY_DATE = MODIFY_DATE;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public String getDEPARTMENT() {
        return this.DEPARTMENT;
    }

    public void setDEPARTMENT(String DEPARTMENT) {
        this.DEPARTMENT = DEPARTMENT;
    }

    public String getEMAIL() {
        return this.EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getIS_ENABLED() {
        return this.IS_ENABLED;
    }

    public void setIS_ENABLED(String IS_ENABLED) {
        this.IS_ENABLED = IS_ENABLED;
    }

    public String getIS_LOCKED() {
        return this.IS_LOCKED;
    }

    public void setIS_LOCKED(String IS_LOCKED) {
        this.IS_LOCKED = IS_LOCKED;
    }

    public String getLOCK_KEY() {
        return this.LOCK_KEY;
    }

    public void setLOCK_KEY(String LOCK_KEY) {
        this.LOCK_KEY = LOCK_KEY;
    }

    public String getLOCKED_DATE() {
        return this.LOCKED_DATE;
    }

    public void setLOCKED_DATE(String LOCKED_DATE) {
        this.LOCKED_DATE = LOCKED_DATE;
    }

    public String getLOGIN_DATE() {
        return this.LOGIN_DATE;
    }

    public void setLOGIN_DATE(String LOGIN_DATE) {
        this.LOGIN_DATE = LOGIN_DATE;
    }

    public String getLOGIN_FAILURE_COUNT() {
        return this.LOGIN_FAILURE_COUNT;
    }

    /**
     * Stores any String, including null, a negative or a non-numeric value; keeping the count
     * meaningful is left to the caller.
     */
    public void setLOGIN_FAILURE_COUNT(String LOGIN_FAILURE_COUNT) {
        this.LOGIN_FAILURE_COUNT = LOGIN_FAILURE_COUNT;
    }

    public String getLOGIN_IP() {
        return this.LOGIN_IP;
    }

    public void setLOGIN_IP(String LOGIN_IP) {
        this.LOGIN_IP = LOGIN_IP;
    }

    public String getNAME() {
        return this.NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getPASSWORD() {
        return this.PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public String getUSERNAME() {
        return this.USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getIMEI() {
        return this.IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getNIKENAME() {
        return this.NIKENAME;
    }

    public void setNIKENAME(String NIKENAME) {
        this.NIKENAME = NIKENAME;
    }

    public String getPIC() {
        return this.PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }

    public String getPK_PIGFARM() {
        return this.PK_PIGFARM;
    }

    public void setPK_PIGFARM(String PK_PIGFARM) {
        this.PK_PIGFARM = PK_PIGFARM;
    }

    public String getPK_YZ_PD_ADMIN() {
        return this.PK_YZ_PD_ADMIN;
    }

    public void setPK_YZ_PD_ADMIN(String PK_YZ_PD_ADMIN) {
        this.PK_YZ_PD_ADMIN = PK_YZ_PD_ADMIN;
    }

    public String getPUSH() {
        return this.PUSH;
    }

    public void setPUSH(String PUSH) {
        this.PUSH = PUSH;
    }

    public String getROLE() {
        return this.ROLE;
    }

    public void setROLE(String ROLE) {
        this.ROLE = ROLE;
    }

    public String getTS() {
        return this.TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getVALIDTIME() {
        return this.VALIDTIME;
    }

    public void setVALIDTIME(String VALIDTIME) {
        this.VALIDTIME = VALIDTIME;
    }

    public String getDR() {
        return this.DR;
    }

    public void setDR(String DR) {
        this.DR = DR;
    }

    public String getVALID() {
        return this.VALID;
    }

    public void setVALID(String VALID) {
        this.VALID = VALID;
    }

    public String getIS_ADD_PIG_INFO() {
        return this.IS_ADD_PIG_INFO;
    }

    public void setIS_ADD_PIG_INFO(String IS_ADD_PIG_INFO) {
        this.IS_ADD_PIG_INFO = IS_ADD_PIG_INFO;
    }

    public String getCONNECTION() {
        return this.CONNECTION;
    }

    public void setCONNECTION(String CONNECTION) {
        this.CONNECTION = CONNECTION;
    }

    public String getDEVICETYPE() {
        return this.DEVICETYPE;
    }

    public void setDEVICETYPE(String DEVICETYPE) {
        this.DEVICETYPE = DEVICETYPE;
    }

    public String getOA() {
        return this.OA;
    }

    /**
     * Replaces only OA. Since nothing here notifies other objects, any copy held elsewhere must be
     * refreshed by the caller.
     */
    public void setOA(String OA) {
        this.OA = OA;
    }


}
