package com.zenronia.byz.greendao.greenbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 行政区划实体
 * @ClassName YZ_DISTRICT
 * @PackName com.zenronia.byz.greendao.greenbean
 */
@Entity
public class YZ_DISTRICT {
    //ID
    @Id(autoincrement = true)
    private Long ID;
    //行政区划名称
    private String DISTRICT_NAME;
    //上级行政区划ID
    private String FATHER_ID;
    //删除标志
    private String DR;
    //创建时间
    private String CREATE_DATE;
    //自定义1
    private String VDEF1;
    //自定义2
    private String VDEF2;
    //自定义3
    private String VDEF3;
    //自定义4
    private String VDEF4;
    //创建人ID
    private String CREATOR_ID;

    @Generated(hash = 1163595032)
    public YZ_DISTRICT(Long ID, String DISTRICT_NAME, String FATHER_ID, String DR,
            String CREATE_DATE, String VDEF1, String VDEF2, String VDEF3,
            String VDEF4, String CREATOR_ID) {
        this.ID = ID;
        this.DISTRICT_NAME = DISTRICT_NAME;
        this.FATHER_ID = FATHER_ID;
        this.DR = DR;
        this.CREATE_DATE = CREATE_DATE;
        this.VDEF1 = VDEF1;
        this.VDEF2 = VDEF2;
        this.VDEF3 = VDEF3;
        this.VDEF4 = VDEF4;
        this.CREATOR_ID = CREATOR_ID;
    }

    @Generated(hash = 1339820493)
    public YZ_DISTRICT() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getDISTRICT_NAME() {
        return this.DISTRICT_NAME;
    }

    public void setDISTRICT_NAME(String DISTRICT_NAME) {
        this.DISTRICT_NAME = DISTRICT_NAME;
    }

    public String getFATHER_ID() {
        return this.FATHER_ID;
    }

    public void setFATHER_ID(String FATHER_ID) {
        this.FATHER_ID = FATHER_ID;
    }

    public String getDR() {
        return this.DR;
    }

    public void setDR(String DR) {
        this.DR = DR;
    }

    public String getCREATE_DATE() {
        return this.CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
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

    public String getCREATOR_ID() {
        return this.CREATOR_ID;
    }

    public void setCREATOR_ID(String CREATOR_ID) {
        this.CREATOR_ID = CREATOR_ID;
    }
}
