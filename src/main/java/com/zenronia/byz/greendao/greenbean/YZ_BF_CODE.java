/*
 * greenDAO entity for one backfat code entry: an auto-increment row ID, a code and a display name,
 * accessed through plain getters and setters.
 */
package com.zenronia.byz.greendao.greenbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 背膘编码
 * @ClassName YZ_BF_CODE
 * @PackName com.zenronia.byz.greendao.greenbean
 */
@Entity
public class YZ_BF_CODE {

    //ID
    @Id(autoincrement = true)
    private Long ID;
    //编号
    private String CODE;
    //名称
    private String CNAME;

    /**
     * Use a null ID when inserting so the database assigns one through autoincrement.
     */
    public YZ_BF_CODE(Long ID, String CODE, String CNAME) {
        this.ID = ID;
        this.CODE = CODE;
        this.CNAME = CNAME;
    }

    public YZ_BF_CODE() {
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
