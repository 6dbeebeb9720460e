/*
 * Mutable holder pairing a pig-farm key with a categories key as two Strings; the getters and
 * setters store and return values unchanged, null included.
 */
package com.zenronia.byz.model;

public class TurngroupBean {
    private String pk_pigfarm;
    private String pk_categories;

    public String getPk_pigfarm() {
        return pk_pigfarm;
    }

    public void setPk_pigfarm(String pk_pigfarm) {
        this.pk_pigfarm = pk_pigfarm;
    }

    public String getPk_categories() {
        return pk_categories;
    }

    public void setPk_categories(String pk_categories) {
        this.pk_categories = pk_categories;
    }
}
