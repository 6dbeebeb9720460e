/*
 * Holds the user profile returned by an offline login as a mutable bean. Every field is a String
 * except the list of authorities. Each setter stores its argument unchanged, with no validation or
 * default, so any field that is never set stays null.
 */
package com.zenronia.byz.greendao.dbbean;

import java.util.List;

/**
 * 离线登录返回的用户信息，字段名与在线登录返回的 data 一致
 */
public class LoginUser {
    private String username;
    private String user_id;
    private String url;
    private String role;
    private String pk_yz_pd_admin;
    private String pic;
    private String nikename;
    private String name;
    private String imei;
    private String id;
    private String pigfarm;
    private String pk_pigfarm;
    private String is_add_pig_info;
    private String is_add_pig_pen_info;
    /**
     * A list of authority strings rather than one delimited value.
     */
    private List<String> authorities;
    /**
     * amount1 and amount2 are kept as strings; nothing here parses them or checks that they are
     * numbers.
     */
    private String amount1;
    private String amount2;
    private String districtName;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setPk_yz_pd_admin(String pk_yz_pd_admin) {
        this.pk_yz_pd_admin = pk_yz_pd_admin;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPigfarm(String pigfarm) {
        this.pigfarm = pigfarm;
    }

    public void setPk_pigfarm(String pk_pigfarm) {
        this.pk_pigfarm = pk_pigfarm;
    }

    public void setIs_add_pig_info(String is_add_pig_info) {
        this.is_add_pig_info = is_add_pig_info;
    }

    public void setIs_add_pig_pen_info(String is_add_pig_pen_info) {
        this.is_add_pig_pen_info = is_add_pig_pen_info;
    }

    /**
     * This stores the caller's list reference, not a copy, so later changes to that list show up
     * here, and a null argument leaves authorities null.
     */
    public void setAuthorities(List<String> authorities) {
        this.authorities = authorities;
    }

    public void setAmount1(String amount1) {
        this.amount1 = amount1;
    }

    public void setAmount2(String amount2) {
        this.amount2 = amount2;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
