/*
 * Holds one batch row from an offline query as a primary key, a batch number and a name, all
 * written through setters only.
 */
package com.zenronia.byz.greendao.dbbean;

/**
 * 批次（离线查询结果），与在线接口的 BthnoBean 字段一致
 */
public class PDBatch {
    private String pkYzPdBatch;
    private String bthno;
    private String cname;

    public void setPkYzPdBatch(String pkYzPdBatch) {
        this.pkYzPdBatch = pkYzPdBatch;
    }

    public void setBthno(String bthno) {
        this.bthno = bthno;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
