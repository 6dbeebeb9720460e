/*
 * greenDAO entity for one pig operation mode row, holding a status key, a code and a name beside
 * an auto-increment row ID. The all-arguments and no-argument constructors plus plain getters and
 * setters let greenDAO build objects when reading rows and read fields when writing them.
 */
package com.zenronia.byz.greendao.greenbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 猪只操作方式
 * @ClassName YZ_BD_OPERATION_INFORMATION
 * @PackName com.zenronia.byz.greendao.greenbean
 */
@Entity
public class YZ_BD_OPERATION_INFORMATION {

    //ID
    @Id(autoincrement = true)
    private Long ID;
    //状态主键
    private String PK;
    //操作方式编码
    private String SCODE;
    //操作方式名称
    private String CNAME;

    /**
     * Pass a null ID for a new row so the database assigns the next autoincrement value on insert.
     */
    public YZ_BD_OPERATION_INFORMATION(Long ID, String PK, String SCODE, String CNAME) {
        this.ID = ID;
        this.PK = PK;
        this.SCODE = SCODE;
        this.CNAME = CNAME;
    }

    public YZ_BD_OPERATION_INFORMATION() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getPK() {
        return this.PK;
    }

    public void setPK(String PK) {
        this.PK = PK;
    }

    public String getSCODE() {
        return this.SCODE;
    }

    public void setSCODE(String SCODE) {
        this.SCODE = SCODE;
    }

    public String getCNAME() {
        return this.CNAME;
    }

    public void setCNAME(String CNAME) {
        this.CNAME = CNAME;
    }
}
