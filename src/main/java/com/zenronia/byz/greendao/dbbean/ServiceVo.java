/*
 * Holds one record as a mutable bean: every private field is read and replaced through its own
 * getter and setter, with values stored and returned unchanged. Most fields are Strings; page_size
 * and page_num are Integer objects that may be null, and recognition is a primitive int that
 * defaults to 0. No accessor reads another field, so calls may come in any order.
 */
package com.zenronia.byz.greendao.dbbean;

public class ServiceVo {
    private String borno;
    private String breed_id;
    private String mattp;
    private String score;
    private String pk_actor;
    private String pk_pk_pigpen;
    private String dmarkdate;
    private String voperatorid;
    private String pk_yz_sf_service;
    /**
     * records is a single String, stored and returned as given with no splitting or parsing.
     */
    private String records;
    private String rmark;
    /**
     * start_time and end_time are independent Strings; nothing checks their format or that
     * start_time comes before end_time.
     */
    private String start_time;
    private String end_time;
    /**
     * page_size and page_num are boxed Integers, so they read as null until set; assigning
     * getPage_size() or getPage_num() to an int while unset throws NullPointerException during
     * unboxing.
     */
    private Integer page_size;
    private Integer page_num;
    private String pk_pigfarm;
    private String pk_pigpen;
    private String pk_scrno;
    private String actor;
    private String dbilldate;
    private String sowno;
    /**
     * secondtime and thirdtime are stored separately from dbilldate and from each other, with no
     * ordering or format rule applied.
     */
    private String secondtime;
    private String thirdtime;
    private String breedingtype;
    /**配种识别码*/
    private int recognition;

    /**
     * Returns the boxed value as set, which may be null; callers doing arithmetic must check for
     * null first.
     */
    public Integer getPage_num() {
        return page_num;
    }

    public void setPage_num(Integer page_num) {
        this.page_num = page_num;
    }

    public Integer getPage_size() {
        return page_size;
    }

    /**
     * Accepts any Integer, including null, zero or a negative number, with no range check.
     */
    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }
    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getRmark() {
        return rmark;
    }

    public void setRmark(String rmark) {
        this.rmark = rmark;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }
    public String getPk_yz_sf_service() {
        return pk_yz_sf_service;
    }

    public void setPk_yz_sf_service(String pk_yz_sf_service) {
        this.pk_yz_sf_service = pk_yz_sf_service;
    }

    public String getVoperatorid() {
        return voperatorid;
    }

    public void setVoperatorid(String voperatorid) {
        this.voperatorid = voperatorid;
    }

    public String getDmarkdate() {
        return dmarkdate;
    }

    public void setDmarkdate(String dmarkdate) {
        this.dmarkdate = dmarkdate;
    }

    public String getPk_pk_pigpen() {
        return pk_pk_pigpen;
    }

    public void setPk_pk_pigpen(String pk_pk_pigpen) {
        this.pk_pk_pigpen = pk_pk_pigpen;
    }

    public String getPk_actor() {
        return pk_actor;
    }

    public void setPk_actor(String pk_actor) {
        this.pk_actor = pk_actor;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMattp() {
        return mattp;
    }

    public void setMattp(String mattp) {
        this.mattp = mattp;
    }

    public String getBreed_id() {
        return breed_id;
    }

    public void setBreed_id(String breed_id) {
        this.breed_id = breed_id;
    }

    public String getBorno() {
        return borno;
    }

    public void setBorno(String borno) {
        this.borno = borno;
    }

    public String getPk_pigfarm() {
        return pk_pigfarm;
    }

    public void setPk_pigfarm(String pk_pigfarm) {
        this.pk_pigfarm = pk_pigfarm;
    }

    public String getPk_pigpen() {
        return pk_pigpen;
    }

    public void setPk_pigpen(String pk_pigpen) {
        this.pk_pigpen = pk_pigpen;
    }

    public String getPk_scrno() {
        return pk_scrno;
    }

    public void setPk_scrno(String pk_scrno) {
        this.pk_scrno = pk_scrno;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getDbilldate() {
        return dbilldate;
    }

    public void setDbilldate(String dbilldate) {
        this.dbilldate = dbilldate;
    }

    public String getSowno() {
        return sowno;
    }

    public void setSowno(String sowno) {
        this.sowno = sowno;
    }

    public String getSecondtime() {
        return secondtime;
    }

    public void setSecondtime(String secondtime) {
        this.secondtime = secondtime;
    }

    public String getThirdtime() {
        return thirdtime;
    }

    public void setThirdtime(String thirdtime) {
        this.thirdtime = thirdtime;
    }

    public String getBreedingtype() {
        return breedingtype;
    }

    public void setBreedingtype(String breedingtype) {
        this.breedingtype = breedingtype;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int; an explicit 0 and an unset
     * value look the same.
     */
    public int getRecognition() {
        return recognition;
    }

    public void setRecognition(int recognition) {
        this.recognition = recognition;
    }
}
