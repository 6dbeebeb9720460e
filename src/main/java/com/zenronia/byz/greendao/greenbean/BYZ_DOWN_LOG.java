/*
 * Holds one download log record as six String fields, set through the full constructor or through
 * the no-arg constructor plus setters, with no validation or type conversion. Unlike the
 * decision-table bean it overrides toString, which prints every field in declaration order and
 * shows unset fields as null.
 */
package com.zenronia.byz.greendao.greenbean;

// 数据更新记录表结构
public class BYZ_DOWN_LOG {

    /**
     * The format is not enforced here; any string or null is stored.
     */
    private String LOGID;// LOGID UUID32
    private String USERID;// USERID
    private String DOWN_TIME;// DOWN_TIME
    private String CFSTATE;// CFSTATE
    private String CFPIGFARMID;// CFPIGFARMID
    private String FARMNAME;//农场名

    public BYZ_DOWN_LOG() {
        super();
    }

    /**
     * Six String parameters bind by position in field order, so a swapped pair compiles silently.
     */
    public BYZ_DOWN_LOG(String LOGID, String USERID,
                        String DOWN_TIME, String CFSTATE, String CFPIGFARMID, String FARMNAME) {
        super();
        this.LOGID = LOGID;
        this.USERID = USERID;
        this.DOWN_TIME = DOWN_TIME;
        this.CFSTATE = CFSTATE;
        this.CFPIGFARMID = CFPIGFARMID;
        this.FARMNAME = FARMNAME;
    }

    public String getLOGID() {
        return this.LOGID;
    }

    public void setLOGID(String LOGID) {
        this.LOGID = LOGID;
    }

    public String getUSERID() {
        return this.USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public String getDOWN_TIME() {
        return this.DOWN_TIME;
    }

    public void setDOWN_TIME(String DOWN_TIME) {
        this.DOWN_TIME = DOWN_TIME;
    }

    public String getCFSTATE() {
        return this.CFSTATE;
    }

    public void setCFSTATE(String CFSTATE) {
        this.CFSTATE = CFSTATE;
    }

    public String getCFPIGFARMID() {
        return this.CFPIGFARMID;
    }

    public void setCFPIGFARMID(String CFPIGFARMID) {
        this.CFPIGFARMID = CFPIGFARMID;
    }

    public String getFARMNAME() {
        return FARMNAME;
    }

    public void setFARMNAME(String FARMNAME) {
        this.FARMNAME = FARMNAME;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as ''.
        return "BYZ_DOWN_LOG{" +
                "LOGID='" + LOGID + '\'' +
                ", USERID='" + USERID + '\'' +
                ", DOWN_TIME='" + DOWN_TIME + '\'' +
                ", CFSTATE='" + CFSTATE + '\'' +
                ", CFPIGFARMID='" + CFPIGFARMID + '\'' +
                ", FARMNAME='" + FARMNAME + '\'' +
                '}';
    }
}
