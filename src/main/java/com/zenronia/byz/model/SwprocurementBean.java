/*
 * Holds one purchase line, with price, count, total, supplier and material references, plus the
 * filter and paging values used to query such lines, as a serializable JavaBean. Every private
 * field has a getter and setter that pass values through unchanged. All values except the two int
 * page fields are Strings.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class SwprocurementBean implements Serializable {

    /**
     * Fixed explicitly so serialized instances stay loadable when fields are added or removed.
     */
    private static final long serialVersionUID = 1L;
    private String pk_yz_sf_swprocurement; // 主键
    private String pk_pigfarm; // 养殖场
    /**
     * The material key and display value are kept in separate fields, and invnameo is a third one;
     * none is derived from another.
     */
    private String pk_matnm; // 物料编码(关联物料档案主键)
    private String matnm; // 物料
    private String dbilldate; // 填报日期
    /**
     * Price, count and money are stored independently as strings, and the bean never computes
     * money from price times count. For example, a price of 2.5 and a count of 4 leave money as
     * whatever was set, not 10.
     */
    private String price; // 单价
    private String unit; // 单位
    private String count; // 数量
    private String money; // 总额
    private String supplier; // 供货商
    private String invnameo; // 物料名称
    // 条件
    private String user_id; // 操作人ID
    /**
     * Both page fields are ints, so they read as 0 until set.
     */
    private int page_size; // 页大小
    private int page_num; // 当前页数
    /**
     * The range bounds are free-form strings with no ordering check.
     */
    private String start_time;
    private String end_time;
    private String invtypeo;

    public String getInvnameo() {
        return invnameo;
    }

    public void setInvnameo(String invnameo) {
        this.invnameo = invnameo;
    }

    public String getInvtypeo() {
        return invtypeo;
    }

    public void setInvtypeo(String invtypeo) {
        this.invtypeo = invtypeo;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
    /**
     * These range bounds are declared after some accessors. They are stored as text, with no check
     * that a min stays at or below its max and no link to count, price or money.
     */
    private String countmin;
    private String countmax;
    private String pricemin;
    private String pricemax;
    private String moneymin;
    private String moneymax;

    public String getPk_matnm() {
        return pk_matnm;
    }

    public void setPk_matnm(String pk_matnm) {
        this.pk_matnm = pk_matnm;
    }
    public String getPk_pigfarm() {
        return pk_pigfarm;
    }

    public void setPk_pigfarm(String pk_pigfarm) {
        this.pk_pigfarm = pk_pigfarm;
    }
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCountmin() {
        return countmin;
    }

    public void setCountmin(String countmin) {
        this.countmin = countmin;
    }

    public String getCountmax() {
        return countmax;
    }

    public void setCountmax(String countmax) {
        this.countmax = countmax;
    }
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPricemin() {
        return pricemin;
    }

    public void setPricemin(String pricemin) {
        this.pricemin = pricemin;
    }

    public String getMoneymin() {
        return moneymin;
    }

    public void setMoneymin(String moneymin) {
        this.moneymin = moneymin;
    }

    public String getPricemax() {
        return pricemax;
    }

    public void setPricemax(String pricemax) {
        this.pricemax = pricemax;
    }

    public String getMoneymax() {
        return moneymax;
    }

    public void setMoneymax(String moneymax) {
        this.moneymax = moneymax;
    }

    public String getPk_yz_sf_swprocurement() {
        return pk_yz_sf_swprocurement;
    }

    public void setPk_yz_sf_swprocurement(String pk_yz_sf_swprocurement) {
        this.pk_yz_sf_swprocurement = pk_yz_sf_swprocurement;
    }

    public String getDbilldate() {
        return dbilldate;
    }

    public void setDbilldate(String dbilldate) {
        this.dbilldate = dbilldate;
    }

    public String getMatnm() {
        return matnm;
    }

    public void setMatnm(String matnm) {
        this.matnm = matnm;
    }
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

}
