/*
 * Holds one row of the decision table as nine String fields, filled either positionally by the
 * full constructor or field by field through the no-arg constructor and setters. Nothing is
 * validated or converted, so the times, the state code and the keys keep whatever text the caller
 * passes, including null. The class overrides neither equals, hashCode nor toString, so two
 * instances with equal fields are still distinct objects.
 */
package com.zenronia.byz.greendao.greenbean;

// 决议表结构
public class BYZ_DATA_CHECK {
    
    private String YZ_DATA_CHECK_ID;// 业务主键
    private String UPTIME;// 操作时间
    private String JYTIME;// 决议时间
    private String ERROR;// 至错误
    private String RMARK;// 至备注
    /**
     * Kept as text, so codes compare as strings: "1" and "01" are different values, and null is
     * possible.
     */
    private String JY_STATE;// 工作决议有效标示汇总(0:默认    1:正向决议+新增   2:更新    3:删除    4:冲正     5:作废)
    private String USERID;// 用户ID
    private String PK_PIGFARM;// 农场主键
    private String WORK_TYPE;// 工作类别

    /**
     * The nine arguments bind by position and all have the String type, so swapping two of them,
     * such as UPTIME and JYTIME, still compiles; keep call sites in exactly this order.
     */
    public BYZ_DATA_CHECK(String YZ_DATA_CHECK_ID, String UPTIME,
                          String JYTIME, String ERROR, String RMARK, String JY_STATE,
                          String USERID, String PK_PIGFARM, String WORK_TYPE) {
        super();
        this.YZ_DATA_CHECK_ID = YZ_DATA_CHECK_ID;
        this.UPTIME = UPTIME;
        this.JYTIME = JYTIME;
        this.ERROR = ERROR;
        this.RMARK = RMARK;
        this.JY_STATE = JY_STATE;
        this.USERID = USERID;
        this.PK_PIGFARM = PK_PIGFARM;
        this.WORK_TYPE = WORK_TYPE;
    }

    public BYZ_DATA_CHECK() {
        super();
    }

    public String getYZ_DATA_CHECK_ID() {
        return this.YZ_DATA_CHECK_ID;
    }

    public void setYZ_DATA_CHECK_ID(String YZ_DATA_CHECK_ID) {
        this.YZ_DATA_CHECK_ID = YZ_DATA_CHECK_ID;
    }

    public String getUPTIME() {
        return this.UPTIME;
    }

    public void setUPTIME(String UPTIME) {
        this.UPTIME = UPTIME;
    }

    public String getJYTIME() {
        return this.JYTIME;
    }

    public void setJYTIME(String JYTIME) {
        this.JYTIME = JYTIME;
    }

    public String getERROR() {
        return this.ERROR;
    }

    public void setERROR(String ERROR) {
        this.ERROR = ERROR;
    }

    public String getRMARK() {
        return this.RMARK;
    }

    public void setRMARK(String RMARK) {
        this.RMARK = RMARK;
    }

    public String getJY_STATE() {
        return this.JY_STATE;
    }

    /**
     * Accepts any text, not only the codes listed on the field.
     */
    public void setJY_STATE(String JY_STATE) {
        this.JY_STATE = JY_STATE;
    }

    public String getUSERID() {
        return this.USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public String getPK_PIGFARM() {
        return this.PK_PIGFARM;
    }

    public void setPK_PIGFARM(String PK_PIGFARM) {
        this.PK_PIGFARM = PK_PIGFARM;
    }

    public String getWORK_TYPE() {
        return this.WORK_TYPE;
    }

    public void setWORK_TYPE(String WORK_TYPE) {
        this.WORK_TYPE = WORK_TYPE;
    }

}
