package com.zenronia.byz.greendao.greenbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 猪场决策参考实体
 * @ClassName YZ_BF_DERTERMIN
 * @PackName com.zenronia.byz.greendao.greenbean
 */
@Entity
public class YZ_BF_DERTERMIN {
    @Id(autoincrement = true)
    //ID
    private Long ID;
    //猪场ID
    private String PK_PIGFARM;
    //耳号
    private String SOWNO;
    //配种日期
    private String BREED_DATE;
    //决策类型
    private String DER_TYPE;
    //胎次
    private String PARIT;
    //状态
    private String STATE;
    //决策对应值
    private String DER_VAL;
    //决策日期
    private String DER_DATE;
    //决策人ID
    private String DER_ID;
    //录入人ID
    private String ENTER_ID;
    //自定义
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
    //时间戳
    private String TS;
    //数据状态标识
    private String DS;

    @Generated(hash = 2074139035)
    public YZ_BF_DERTERMIN(Long ID, String PK_PIGFARM, String SOWNO,
            String BREED_DATE, String DER_TYPE, String PARIT, String STATE,
            String DER_VAL, String DER_DATE, String DER_ID, String ENTER_ID,
            String VDEF1, String VDEF2, String VDEF3, String VDEF4, String VDEF5,
            String VDEF6, String VDEF7, String VDEF8, String VDEF9, String VDEF10,
            String TS, String DS) {
        this.ID = ID;
        this.PK_PIGFARM = PK_PIGFARM;
        this.SOWNO = SOWNO;
        this.BREED_DATE = BREED_DATE;
        this.DER_TYPE = DER_TYPE;
        this.PARIT = PARIT;
        this.STATE = STATE;
        this.DER_VAL = DER_VAL;
        this.DER_DATE = DER_DATE;
        this.DER_ID = DER_ID;
        this.ENTER_ID = ENTER_ID;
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
        this.TS = TS;
        this.DS = DS;
    }

    @Generated(hash = 1533195060)
    public YZ_BF_DERTERMIN() {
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
    public String getSOWNO() {
        return this.SOWNO;
    }
    public void setSOWNO(String SOWNO) {
        this.SOWNO = SOWNO;
    }
    public String getBREED_DATE() {
        return this.BREED_DATE;
    }
    public void setBREED_DATE(String BREED_DATE) {
        this.BREED_DATE = BREED_DATE;
    }
    public String getDER_TYPE() {
        return this.DER_TYPE;
    }
    public void setDER_TYPE(String DER_TYPE) {
        this.DER_TYPE = DER_TYPE;
    }
    public String getPARIT() {
        return this.PARIT;
    }
    public void setPARIT(String PARIT) {
        this.PARIT = PARIT;
    }
    public String getSTATE() {
        return this.STATE;
    }
    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }
    public String getDER_VAL() {
        return this.DER_VAL;
    }
    public void setDER_VAL(String DER_VAL) {
        this.DER_VAL = DER_VAL;
    }
    public String getDER_DATE() {
        return this.DER_DATE;
    }
    public void setDER_DATE(String DER_DATE) {
        this.DER_DATE = DER_DATE;
    }
    public String getDER_ID() {
        return this.DER_ID;
    }
    public void setDER_ID(String DER_ID) {
        this.DER_ID = DER_ID;
    }
    public String getENTER_ID() {
        return this.ENTER_ID;
    }
    public void setENTER_ID(String ENTER_ID) {
        this.ENTER_ID = ENTER_ID;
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
}
