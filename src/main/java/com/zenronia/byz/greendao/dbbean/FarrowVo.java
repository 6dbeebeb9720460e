/*
 * Holds one record as a mutable bean: each private field has a getter and setter that store and
 * return the value as given. All fields are Strings except recognition, an int, so numeric-looking
 * values and dates arrive as text and are neither parsed nor cross-checked here. The class has no
 * nested objects and no logic linking one field to another, so setter order does not matter.
 */
package com.zenronia.byz.greendao.dbbean;

/**
 * With only the implicit no-argument constructor, a new instance has every String null and
 * recognition 0.
 */
public class FarrowVo {
    private String rmark;
    private String pk_pk_pigpen;
    private String pk_actor;
    /**
     * incnt and the ilive, imale, ifmal, iweak, iderm, imumy and idith fields are independent
     * Strings; for example setting incnt to "10" and ilive to "12" is accepted, since no setter
     * compares them.
     */
    private String incnt;
    private String ilive;
    private String imale;
    private String ifmal;
    private String iweak;
    private String iderm;
    private String imumy;
    private String idith;
    private String parit;
    private String pk_yz_sf_farrow;
    private String borno;
    /**
     * pk_pigfarm, pk_pigpen and pk_pk_pigpen are separate values; changing one leaves the others
     * as they were, so callers must keep related ones in agreement.
     */
    private String pk_pigfarm;
    private String pk_pigpen;
    private String pk_scrno;
    private String actor;
    private String dbilldate;
    private String sowno;
    private String bthno;
    /** 配种识别码 */
    private int recognition;

    public String getRmark() {
        return rmark;
    }

    public void setRmark(String rmark) {
        this.rmark = rmark;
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

    public String getIncnt() {
        return incnt;
    }

    public void setIncnt(String incnt) {
        this.incnt = incnt;
    }

    public String getIlive() {
        return ilive;
    }

    public void setIlive(String ilive) {
        this.ilive = ilive;
    }

    public String getImale() {
        return imale;
    }

    public void setImale(String imale) {
        this.imale = imale;
    }

    public String getIfmal() {
        return ifmal;
    }

    public void setIfmal(String ifmal) {
        this.ifmal = ifmal;
    }

    public String getIweak() {
        return iweak;
    }

    public void setIweak(String iweak) {
        this.iweak = iweak;
    }

    public String getIderm() {
        return iderm;
    }

    public void setIderm(String iderm) {
        this.iderm = iderm;
    }

    public String getImumy() {
        return imumy;
    }

    public void setImumy(String imumy) {
        this.imumy = imumy;
    }

    public String getIdith() {
        return idith;
    }

    public void setIdith(String idith) {
        this.idith = idith;
    }

    public String getParit() {
        return parit;
    }

    public void setParit(String parit) {
        this.parit = parit;
    }

    public String getPk_yz_sf_farrow() {
        return pk_yz_sf_farrow;
    }

    public void setPk_yz_sf_farrow(String pk_yz_sf_farrow) {
        this.pk_yz_sf_farrow = pk_yz_sf_farrow;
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

    /**
     * Returns the date text exactly as set, or null, with no format check.
     */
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

    public String getBthno() {
        return bthno;
    }

    public void setBthno(String bthno) {
        this.bthno = bthno;
    }

    /**
     * Returns 0 if setRecognition was never called, as the field is a primitive int with no null
     * state.
     */
    public int getRecognition() {
        return recognition;
    }

    public void setRecognition(int recognition) {
        this.recognition = recognition;
    }
}
