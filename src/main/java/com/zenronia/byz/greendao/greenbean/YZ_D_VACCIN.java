/*
 * greenDAO entity for one vaccine kind. It holds its immune type only as the string IMMUNE_ID, not
 * as a typed relation, so matching it to an immune type row is up to the querying code.
 */
package com.zenronia.byz.greendao.greenbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 疫苗种类
 * @ClassName YZ_D_VACCIN
 * @PackName com.zenronia.byz.greendao.greenbean
 */
@Entity
public class YZ_D_VACCIN {

    //ID
    @Id(autoincrement = true)
    private Long ID;
    //免疫类型
    private String IMMUNE_ID;
    //编号
    private String CODE;
    //名称
    private String CNAME;

    /**
     * ID may be null for a new row. IMMUNE_ID is stored exactly as given and is not checked
     * against any immune type.
     */
    public YZ_D_VACCIN(Long ID, String IMMUNE_ID, String CODE, String CNAME) {
        this.ID = ID;
        this.IMMUNE_ID = IMMUNE_ID;
        this.CODE = CODE;
        this.CNAME = CNAME;
    }

    public YZ_D_VACCIN() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getIMMUNE_ID() {
        return this.IMMUNE_ID;
    }

    public void setIMMUNE_ID(String IMMUNE_ID) {
        this.IMMUNE_ID = IMMUNE_ID;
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
