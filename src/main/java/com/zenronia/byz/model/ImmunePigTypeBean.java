/*
 * Holds a farm key and a single pk value as private strings with plain accessors; nothing is
 * validated or derived.
 */
package com.zenronia.byz.model;

/**
 * Immune Pig Type Information Class<br>
 */
public class ImmunePigTypeBean {

    private String pk_pigfarm;

    private String pk;

    public String getPk_pigfarm() {
        return pk_pigfarm;
    }

    public void setPk_pigfarm(String pk_pigfarm) {
        this.pk_pigfarm = pk_pigfarm;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

}
