/*
 * Holds one sale record together with the query, paging and total values that travel with it, as a
 * serializable JavaBean. Each field has a getter and setter that store and return the value
 * unchanged, including null, with no checks between fields. Every value except page_num and
 * page_size is a String. Numbers and dates are therefore carried as text, and any parsing or range
 * check happens in the code that fills or reads the bean.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 销售信息
 */
public class SaleBean implements Serializable {
    /**
     * Set explicitly so Java serialization does not derive an id from the class shape. With the id
     * fixed, adding or removing fields still lets earlier serialized instances load, and fields
     * missing from the stream come back as null or 0.
     */
    private static final long serialVersionUID = 1L;
    private String pk_yz_so_order;//主键
    private String pk_pigfarm;//养殖场
    private String dbilldate;//销售日期
    private String cusid;	//客户ID
    private String sowno  ;  //销售编号
    private String slcnt  ;  //销售数量
    private String slwgt  ;  //销售重量
    private String price  ;  //销售单价
    private String bthno  ;   //电子耳号
    private String pyamt;	//应付总额
    private String ftamt;	//实付总额
    private String payno;	//付款单号
    private String sale_kind;//销售方式
    private String pigkind;//类别编码  查询时用于区分商品猪/种猪/仔猪
    /**
     * An int, unlike most fields, so an unset page number reads as 0 rather than null. A reader
     * that counts pages from 1 needs it set explicitly.
     */
    private int page_num;//当前页数
    private String type;//查询页面的类型
    /**
     * Also an int, so it defaults to 0 when never set.
     */
    private int page_size;//页大小
    private String user_id;//操作人ID

    /**
     * The range bounds are plain strings. Their format is whatever the producer and consumer agree
     * on, and nothing here checks that start_time comes before end_time.
     */
    private String start_time;// 开始时间
    private String end_time;// 结束时间
    private String pk_pigpen;// 猪舍PK
    private String pigpen;//猪舍

    /**
     * The min and max bounds below are stored as text. Nothing here checks that either parses as a
     * number or that a min is at or below its max.
     */
    private String minWeight;
    private String maxWeight;
    private String minPrice;
    private String maxPric;
    private String minMoneny;
    private String maxMoneny;
    private String minCount;
    private String maxCount;

    private String shmoney;
    /**
     * The totals are stored as given; the bean never sums slcnt or slwgt to fill them.
     */
    private String tocnt  ;  //总销售数量
    private String towgt  ;  //总销售重量
    /**
     * A stored value only; it is not computed from towgt and tocnt here.
     */
    private String touAverage;//平均头重
    /**
     * This is separate from pk_pigpen, and the bean never copies one into the other. A caller must
     * set whichever field its reader expects.
     */
    private String pkYzBdPigpen;//猪舍的id
    private String salesAmount;
    private String vdef6;//批次编号
    /**
     * This is kept apart from sale_kind even though both carry the same existing comment; setting
     * one leaves the other untouched.
     */
    private String vdef9;//销售方式

    public String getVdef6() {
        return vdef6;
    }

    public void setVdef6(String vdef6) {
        this.vdef6 = vdef6;
    }

    public String getVdef9() {
        return vdef9;
    }

    public void setVdef9(String vdef9) {
        this.vdef9 = vdef9;
    }

    public String getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getTouAverage() {
        return touAverage;
    }

    public void setTouAverage(String touAverage) {
        this.touAverage = touAverage;
    }

    public String getPkYzBdPigpen() {
        return pkYzBdPigpen;
    }

    public void setPkYzBdPigpen(String pkYzBdPigpen) {
        this.pkYzBdPigpen = pkYzBdPigpen;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPigpen() {
        return pigpen;
    }

    public void setPigpen(String pigpen) {
        this.pigpen = pigpen;
    }

    public String getPk_pigpen() {
        return pk_pigpen;
    }

    public void setPk_pigpen(String pk_pigpen) {
        this.pk_pigpen = pk_pigpen;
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

    public String getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    public String getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPric() {
        return maxPric;
    }

    public void setMaxPric(String maxPric) {
        this.maxPric = maxPric;
    }

    public String getMinMoneny() {
        return minMoneny;
    }

    public void setMinMoneny(String minMoneny) {
        this.minMoneny = minMoneny;
    }

    public String getMaxMoneny() {
        return maxMoneny;
    }

    public void setMaxMoneny(String maxMoneny) {
        this.maxMoneny = maxMoneny;
    }

    public String getMinCount() {
        return minCount;
    }

    public void setMinCount(String minCount) {
        this.minCount = minCount;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getShmoney() {
        return shmoney;
    }

    public void setShmoney(String shmoney) {
        this.shmoney = shmoney;
    }

    public String getTocnt() {
        return tocnt;
    }

    public void setTocnt(String tocnt) {
        this.tocnt = tocnt;
    }

    public String getTowgt() {
        return towgt;
    }

    public void setTowgt(String towgt) {
        this.towgt = towgt;
    }

    /**
     * A static accessor that returns the serialization constant. It is not an instance property,
     * so bean introspection that looks only at instance methods does not see it.
     */
    public static long getSerialversionuid() { return serialVersionUID; }

    public String getPk_pigfarm() { return pk_pigfarm; }

    public void setPk_pigfarm(String pk_pigfarm) { this.pk_pigfarm = pk_pigfarm; }

    public String getPk_yz_so_order() { return pk_yz_so_order; }

    public void setPk_yz_so_order(String pk_yz_so_order) { this.pk_yz_so_order = pk_yz_so_order; }

    public String getDbilldate() { return dbilldate; }

    public void setDbilldate(String dbilldate) { this.dbilldate = dbilldate; }

    public String getSlcnt() {
        return slcnt;
    }

    public void setSlcnt(String slcnt) {
        this.slcnt = slcnt;
    }

    public String getSlwgt() {
        return slwgt;
    }

    public void setSlwgt(String slwgt) {
        this.slwgt = slwgt;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBthno() {
        return bthno;
    }

    public void setBthno(String bthno) {
        this.bthno = bthno;
    }

    public String getPyamt() {
        return pyamt;
    }

    public void setPyamt(String pyamt) {
        this.pyamt = pyamt;
    }

    public String getFtamt() {
        return ftamt;
    }

    public void setFtamt(String ftamt) {
        this.ftamt = ftamt;
    }

    public String getPayno() {
        return payno;
    }

    public void setPayno(String payno) {
        this.payno = payno;
    }

    public String getSale_kind() {
        return sale_kind;
    }

    public void setSale_kind(String sale_kind) {
        this.sale_kind = sale_kind;
    }
    public String getPigkind() {
        return pigkind;
    }

    public void setPigkind(String pigkind) {
        this.pigkind = pigkind;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public String getSowno() {
        return sowno;
    }

    public void setSowno(String sowno) {
        this.sowno = sowno;
    }

    /**
     * This reads the customer field declared further down. Inside method bodies, Java resolves
     * fields regardless of where they are declared in the class.
     */
    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    private String	customer	;  //客户信息
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    private String phone	;  //客户信息

    public String getCusid() {
        return cusid;
    }

    public void setCusid(String cusid) {
        this.cusid = cusid;
    }

}
