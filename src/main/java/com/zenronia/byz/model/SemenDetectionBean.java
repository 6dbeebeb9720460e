/*
 * Holds one semen check record plus the filter and paging values sent with a query for such
 * records, as a serializable JavaBean. Each private field has a getter and setter that store and
 * return the value unchanged, with no checks or conversions. All values are Strings except
 * page_num and page_size, which are ints and read as 0 until set.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class SemenDetectionBean implements Serializable {
    /**
     * Fixed explicitly so serialized instances keep loading after fields are added or removed;
     * fields absent from the stream come back as null or 0.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The breed key and its display name are held separately, and setting one does not update the
     * other; the same holds for pigpen and pk_pigpen.
     */
    private String pk_breed;//品种pk
    private String breed;//品种
    private String pigpen;//猪舍
    private String pk_pigpen;//猪舍pk
    private String pk_yz_qc_checksemen;//pk
    /**
     * A different date field from dbilldate. Both are free-form strings, and the bean does not
     * relate them.
     */
    private String dmarkdate;//日期
    private String borno;//精液批次
    private String orign;//生产单位
    private String dbilldate;// 登记时间
    /**
     * The measured values from here through malfn, and incnt, are strings. Their number format and
     * units are left to whoever writes and reads them.
     */
    private String desty;//有效剂量
    private String actve;//活力
    private String malfn;//畸形率
    private String incnt;//浓度
    private String color;//颜色
    private String smell;//气味
    private String dilut;//稀释方式
    private String grade;//等级
    private String rmark;//备注
    private String pk_pigfarm;//养殖场id
    /**
     * The query range bounds are strings, declared end before start. Nothing checks that
     * start_time is not after end_time.
     */
    private String end_time;// 结束时间
    private String start_time;// 开始时间
    /**
     * The registering person's name and id are stored separately, and neither is filled from
     * user_id.
     */
    private String voperator;//登记人
    private String voperatorid;
    private String user_id;//操作人ID
    /**
     * Both page fields are ints, so they default to 0 when a caller never sets them.
     */
    private int page_num;//当前页数
    private int page_size;//页大小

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


    public String getPk_yz_qc_checksemen() {
        return pk_yz_qc_checksemen;
    }

    public void setPk_yz_qc_checksemen(String pk_yz_qc_checksemen) {
        this.pk_yz_qc_checksemen = pk_yz_qc_checksemen;
    }

    public String getVoperator() {
        return voperator;
    }

    public void setVoperator(String voperator) {
        this.voperator = voperator;
    }

    public String getVoperatorid() {
        return voperatorid;
    }

    public void setVoperatorid(String voperatorid) {
        this.voperatorid = voperatorid;
    }

    public String getIncnt() {
        return incnt;
    }

    public void setIncnt(String incnt) {
        this.incnt = incnt;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSmell() {
        return smell;
    }

    public void setSmell(String smell) {
        this.smell = smell;
    }

    public String getDilut() {
        return dilut;
    }

    public void setDilut(String dilut) {
        this.dilut = dilut;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPk_breed() {
        return pk_breed;
    }

    public void setPk_breed(String pk_breed) {
        this.pk_breed = pk_breed;
    }

    public String getBreed() {
        return breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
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

    public String getDmarkdate() {
        return dmarkdate;
    }

    public void setDmarkdate(String dmarkdate) {
        this.dmarkdate = dmarkdate;
    }

    public String getRmark() {
        return rmark;
    }

    public void setRmark(String rmark) {
        this.rmark = rmark;
    }

    public String getDbilldate() {
        return dbilldate;
    }


    public String getPk_pigfarm() {
        return pk_pigfarm;
    }

    public void setPk_pigfarm(String pk_pigfarm) {
        this.pk_pigfarm = pk_pigfarm;
    }

    public String getBorno() {
        return borno;
    }

    public void setBorno(String borno) {
        this.borno = borno;
    }

    public String getOrign() {
        return orign;
    }

    public void setOrign(String orign) {
        this.orign = orign;
    }

    public String getDesty() {
        return desty;
    }

    public void setDesty(String desty) {
        this.desty = desty;
    }

    public String getActve() {
        return actve;
    }

    public void setActve(String actve) {
        this.actve = actve;
    }

    public String getMalfn() {
        return malfn;
    }

    public void setMalfn(String malfn) {
        this.malfn = malfn;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * The setter for dbilldate, placed apart from its getter; it stores the argument unchanged
     * like the other setters.
     */
    public void setDbilldate(String dbilldat) {
        this.dbilldate = dbilldat;
    }

    /**
     * A static accessor for the serialization constant, not an instance property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
