/*
 * Carries a batch key, a name and a type as plain strings. The fields are public, so code can read
 * or write them directly as well as through the matching getters and setters.
 */
package com.zenronia.byz.model;

public class SaleBthnoBean {
    public String pkYzPdBatch;
    public String cname;
    public String type;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getPkYzPdBatch() {
        return pkYzPdBatch;
    }

    public void setPkYzPdBatch(String pkYzPdBatch) {
        this.pkYzPdBatch = pkYzPdBatch;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
