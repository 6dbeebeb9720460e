/*
 * Records one upload as fifteen String fields: KEYID, WORKTYPE and CFARM, a status, the request
 * body, the response body and the request address, a remark and four extra slots, VEDF1 to VEDF4.
 * Values come in through a fifteen-argument positional constructor or through the no-arg
 * constructor and setters, and none are checked or parsed. toString concatenates all fifteen
 * fields in declaration order, so the request and response bodies appear in full in its output.
 */
package com.zenronia.byz.greendao.greenbean;

// 数据上传日志
public class BYZ_UPLOAD_LOG {
    private String UPLOAD_ID;// 主键
    private String KEYID;// KEYID
    private String WORKTYPE;// WORKTYPE
    private String CFARM;// CFARM
    private String TS;// TS
    private String DS;// DS
    /**
     * Stored as free text; no set of allowed status values is checked here.
     */
    private String STATUS;// 上传判断
    /**
     * Holds the whole request body as one string, with no length limit in this class.
     */
    private String REQUESTDATA;// 请求数据
    private String RESUMEDATA;// 响应数据
    private String REQUESTURL;// 请求地址
    private String REMARK;// 其他附加
    /**
     * VEDF1 to VEDF4 get no special handling; each is a plain get/set pair like the other fields.
     */
    private String VEDF1;// VEDF1
    private String VEDF2;// VEDF2
    private String VEDF3;// VEDF3
    private String VEDF4;// VEDF4

    /**
     * All fifteen parameters are String and bind by position, so swapping REQUESTDATA and
     * RESUMEDATA, or any two of VEDF1 to VEDF4, compiles without error; pass them in field order.
     */
    public BYZ_UPLOAD_LOG(String UPLOAD_ID, String KEYID, String WORKTYPE, String CFARM, String TS, String DS,
                          String STATUS, String REQUESTDATA, String RESUMEDATA, String REQUESTURL, String REMARK,
                          String VEDF1, String VEDF2, String VEDF3, String VEDF4) {
        super();
        this.UPLOAD_ID = UPLOAD_ID;
        this.KEYID = KEYID;
        this.WORKTYPE = WORKTYPE;
        this.CFARM = CFARM;
        this.TS = TS;
        this.DS = DS;
        this.STATUS = STATUS;
        this.REQUESTDATA = REQUESTDATA;
        this.RESUMEDATA = RESUMEDATA;
        this.REQUESTURL = REQUESTURL;
        this.REMARK = REMARK;
        this.VEDF1 = VEDF1;
        this.VEDF2 = VEDF2;
        this.VEDF3 = VEDF3;
        this.VEDF4 = VEDF4;
    }

    /**
     * Leaves every field null until a setter runs; toString then prints each one as 'null'.
     */
    public BYZ_UPLOAD_LOG() {
        super();
    }

    public String getUPLOAD_ID() {
        return this.UPLOAD_ID;
    }

    public void setUPLOAD_ID(String UPLOAD_ID) {
        this.UPLOAD_ID = UPLOAD_ID;
    }

    public String getKEYID() {
        return this.KEYID;
    }

    public void setKEYID(String KEYID) {
        this.KEYID = KEYID;
    }

    public String getWORKTYPE() {
        return this.WORKTYPE;
    }

    public void setWORKTYPE(String WORKTYPE) {
        this.WORKTYPE = WORKTYPE;
    }

    public String getCFARM() {
        return this.CFARM;
    }

    public void setCFARM(String CFARM) {
        this.CFARM = CFARM;
    }

    public String getTS() {
        return this.TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getDS() {
        return this.DS;
    }

    public void setDS(String DS) {
        this.DS = DS;
    }

    public String getSTATUS() {
        return this.STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREQUESTDATA() {
        return this.REQUESTDATA;
    }

    public void setREQUESTDATA(String REQUESTDATA) {
        this.REQUESTDATA = REQUESTDATA;
    }

    public String getRESUMEDATA() {
        return this.RESUMEDATA;
    }

    public void setRESUMEDATA(String RESUMEDATA) {
        this.RESUMEDATA = RESUMEDATA;
    }

    public String getREQUESTURL() {
        return this.REQUESTURL;
    }

    public void setREQUESTURL(String REQUESTURL) {
        this.REQUESTURL = REQUESTURL;
    }

    public String getREMARK() {
        return this.REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getVEDF1() {
        return this.VEDF1;
    }

    public void setVEDF1(String VEDF1) {
        this.VEDF1 = VEDF1;
    }

    public String getVEDF2() {
        return this.VEDF2;
    }

    public void setVEDF2(String VEDF2) {
        this.VEDF2 = VEDF2;
    }

    public String getVEDF3() {
        return this.VEDF3;
    }

    public void setVEDF3(String VEDF3) {
        this.VEDF3 = VEDF3;
    }

    public String getVEDF4() {
        return this.VEDF4;
    }

    public void setVEDF4(String VEDF4) {
        this.VEDF4 = VEDF4;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so its length grows with REQUESTDATA and
        // RESUMEDATA, a caller that logs it writes out both bodies, and quotes inside a value are
        // not escaped.
        return "BYZ_UPLOAD_LOG{" +
                "UPLOAD_ID='" + UPLOAD_ID + '\'' +
                ", KEYID='" + KEYID + '\'' +
                ", WORKTYPE='" + WORKTYPE + '\'' +
                ", CFARM='" + CFARM + '\'' +
                ", TS='" + TS + '\'' +
                ", DS='" + DS + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", REQUESTDATA='" + REQUESTDATA + '\'' +
                ", RESUMEDATA='" + RESUMEDATA + '\'' +
                ", REQUESTURL='" + REQUESTURL + '\'' +
                ", REMARK='" + REMARK + '\'' +
                ", VEDF1='" + VEDF1 + '\'' +
                ", VEDF2='" + VEDF2 + '\'' +
                ", VEDF3='" + VEDF3 + '\'' +
                ", VEDF4='" + VEDF4 + '\'' +
                '}';
    }
}
