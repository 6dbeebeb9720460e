/*
 * greenDAO entity for one immune type, the grouping used for vaccines, stored as an auto-increment
 * ID, a code and a name.
 */
package com.zenronia.byz.greendao.greenbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 免疫类型(疫苗分类)
 * @ClassName YZ_D_IMMUNE
 * @PackName com.zenronia.byz.greendao.greenbean
 */
@Entity
public class YZ_D_IMMUNE {

    //ID
    @Id(autoincrement = true)
    private Long ID;
    //编号
    private String CODE;
    //名称
    private String CNAME;

    /**
     * Leave ID null for new rows so the database fills it on insert.
     */
    public YZ_D_IMMUNE(Long ID, String CODE, String CNAME) {
        this.ID = ID;
        this.CODE = CODE;
        this.CNAME = CNAME;
    }

    public YZ_D_IMMUNE() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getCODE() {
        return this.CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getCNAME() {
        return this.CNAME;
    }

    public void setCNAME(String CNAME) {
        this.CNAME = CNAME;
    }
}
