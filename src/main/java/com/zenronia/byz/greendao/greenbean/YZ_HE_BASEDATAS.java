package com.zenronia.byz.greendao.greenbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 基础数据
 * @ClassName YZ_HE_BASEDATAS
 * @PackName com.zenronia.byz.greendao.greenbean
 */
@Entity
public class YZ_HE_BASEDATAS {

    //ID
    @Id(autoincrement = true)
    private Long ID;
    //编号
    private String CODE;
    //名称
    private String CNAME;
    //所属级别
    private String LASTTYPE;
    //类型
    private String CTYPE;

    @Generated(hash = 756114450)
    public YZ_HE_BASEDATAS(Long ID, String CODE, String CNAME, String LASTTYPE, String CTYPE) {
        this.ID = ID;
        this.CODE = CODE;
        this.CNAME = CNAME;
        this.LASTTYPE = LASTTYPE;
        this.CTYPE = CTYPE;
    }

    @Generated(hash = 213537931)
    public YZ_HE_BASEDATAS() {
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

    public String getLASTTYPE() {
        return this.LASTTYPE;
    }

    public void setLASTTYPE(String LASTTYPE) {
        this.LASTTYPE = LASTTYPE;
    }

    public String getCTYPE() {
        return this.CTYPE;
    }

    public void setCTYPE(String CTYPE) {
        this.CTYPE = CTYPE;
    }
}
