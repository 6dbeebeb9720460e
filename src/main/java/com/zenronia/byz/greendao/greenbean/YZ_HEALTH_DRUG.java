package com.zenronia.byz.greendao.greenbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 猪场免疫信息实体
 * @ClassName YZ_HEALTH_DRUG
 * @PackName com.zenronia.byz.greendao.greenbean
 */
@Entity
public class YZ_HEALTH_DRUG {

    //ID
    @Id(autoincrement = true)
    private Long ID;
    //猪场ID
    private String PK_PIGFARM;
    //疫苗ID
    private String DRUG_ID;
    //疫苗名称
    private String DRUG_NAME;
    //操作人ID
    private String OPERID;
    //时间戳
    private String TS;
    //自定义1
    private String RDFD1;
    //自定义2
    private String RDFD2;
    //单据日期
    private String DBILLDATE;
    //状态操作
    private String DS;

    @Generated(hash = 1219292471)
    public YZ_HEALTH_DRUG(Long ID, String PK_PIGFARM, String DRUG_ID,
            String DRUG_NAME, String OPERID, String TS, String RDFD1,
            String RDFD2, String DBILLDATE, String DS) {
        this.ID = ID;
        this.PK_PIGFARM = PK_PIGFARM;
        this.DRUG_ID = DRUG_ID;
        this.DRUG_NAME = DRUG_NAME;
        this.OPERID = OPERID;
        this.TS = TS;
        this.RDFD1 = RDFD1;
        this.RDFD2 = RDFD2;
        this.DBILLDATE = DBILLDATE;
        this.DS = DS;
    }

    @Generated(hash = 1393070958)
    public YZ_HEALTH_DRUG() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getPK_PIGFARM() {
        return this.PK_PIGFARM;
    }

    public void setPK_PIGFARM(String PK_PIGFARM) {
        this.PK_PIGFARM = PK_PIGFARM;
    }

    public String getDRUG_ID() {
        return this.DRUG_ID;
    }

    public void setDRUG_ID(String DRUG_ID) {
        this.DRUG_ID = DRUG_ID;
    }

    public String getDRUG_NAME() {
        return this.DRUG_NAME;
    }

    public void setDRUG_NAME(String DRUG_NAME) {
        this.DRUG_NAME = DRUG_NAME;
    }

    public String getOPERID() {
        return this.OPERID;
    }

    public void setOPERID(String OPERID) {
        this.OPERID = OPERID;
    }

    public String getTS() {
        return this.TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getRDFD1() {
        return this.RDFD1;
    }

    public void setRDFD1(String RDFD1) {
        this.RDFD1 = RDFD1;
    }

    public String getRDFD2() {
        return this.RDFD2;
    }

    public void setRDFD2(String RDFD2) {
        this.RDFD2 = RDFD2;
    }

    public String getDBILLDATE() {
        return this.DBILLDATE;
    }

    public void setDBILLDATE(String DBILLDATE) {
        this.DBILLDATE = DBILLDATE;
    }

    public String getDS() {
        return this.DS;
    }

    public void setDS(String DS) {
        this.DS = DS;
    }
}
