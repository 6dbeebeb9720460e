/*
 * Carries one record as a mutable bean: each private field is read and replaced through its own
 * getter and setter, which store and return the value exactly as given, with no checks or
 * conversion. Nearly every value, including those whose names end in date, is kept as a raw
 * String, so parsing and validation are left to callers. The modeShowList field holds SCMXBeanVo
 * entries by reference, and recognition is the only primitive field. No accessor depends on
 * another, so setters may be called in any order.
 */
package com.zenronia.byz.greendao.dbbean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has every String and the
 * list set to null and recognition set to 0 until setters run.
 */
public class ArchivesVo {
    private String breed;
    private String hiscfarm;
    private String breeddate;
    private String dynamicdate;
    private String vtyp;
    private String pigpen;
    private String pigfarm;
    private String state;
    /**
     * Neither accessor copies this list, so entries added or removed through the list returned by
     * getModeShowList change this object too, and an unset list reads as null rather than empty.
     */
    private List<SCMXBeanVo> modeShowList;
    private String otfrm;
    private String otrsn;
    /**
     * pk_pk_pigpen, pk_pigpen and pigpen are separate fields with separate setters; nothing keeps
     * them in step, so a caller changing one must set the others itself if they are meant to
     * agree, and the breed, vtype and pigfarm groups work the same way.
     */
    private String pk_pk_pigpen;
    private String pk_pk_breed;
    private String pk_pk_vtype;
    private String pk_tgsex;
    private String pk_pigfarm;
    private String pk_yz_pd_archives;
    private String pk_pigpen;
    private String cfarm;
    private String pk_breed;
    private String tgsex;
    /**
     * birth, like the other date-named fields, is stored as whatever String was set, so any format
     * is accepted and returned unchanged.
     */
    private String birth;
    private String infrm;
    private String ingrp;
    private String pk_state;
    private String curpt;
    private String pk_vtype;
    private String srcno;
    private String brhwt;
    private String parit;
    private String pk_prest;
    private String dbilldate;
    /**配种识别码*/
    private int recognition;

    public String getBreed() {
        return breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public String getHiscfarm() {
        return hiscfarm;
    }

    public void setHiscfarm(String hiscfarm) {
        this.hiscfarm = hiscfarm;
    }

    /**
     * Returns the stored String or null; no date parsing happens here.
     */
    public String getBreeddate() {
        return breeddate;
    }

    public void setBreeddate(String breeddate) {
        this.breeddate = breeddate;
    }

    public String getDynamicdate() {
        return dynamicdate;
    }

    public void setDynamicdate(String dynamicdate) {
        this.dynamicdate = dynamicdate;
    }

    public String getVtyp() {
        return vtyp;
    }

    public void setVtyp(String vtyp) {
        this.vtyp = vtyp;
    }

    public String getPigpen() {
        return pigpen;
    }

    public void setPigpen(String pigpen) {
        this.pigpen = pigpen;
    }

    public String getPigfarm() {
        return pigfarm;
    }

    public void setPigfarm(String pigfarm) {
        this.pigfarm = pigfarm;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<SCMXBeanVo> getModeShowList() {
        return modeShowList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getModeShowList.
     */
    public void setModeShowList(List<SCMXBeanVo> modeShowList) {
        this.modeShowList = modeShowList;
    }

    public String getOtfrm() {
        return otfrm;
    }

    public void setOtfrm(String otfrm) {
        this.otfrm = otfrm;
    }

    public String getOtrsn() {
        return otrsn;
    }

    public void setOtrsn(String otrsn) {
        this.otrsn = otrsn;
    }

    public String getPk_pk_pigpen() {
        return pk_pk_pigpen;
    }

    public void setPk_pk_pigpen(String pk_pk_pigpen) {
        this.pk_pk_pigpen = pk_pk_pigpen;
    }

    public String getPk_pk_breed() {
        return pk_pk_breed;
    }

    public void setPk_pk_breed(String pk_pk_breed) {
        this.pk_pk_breed = pk_pk_breed;
    }

    public String getPk_pk_vtype() {
        return pk_pk_vtype;
    }

    public void setPk_pk_vtype(String pk_pk_vtype) {
        this.pk_pk_vtype = pk_pk_vtype;
    }

    public String getPk_tgsex() {
        return pk_tgsex;
    }

    public void setPk_tgsex(String pk_tgsex) {
        this.pk_tgsex = pk_tgsex;
    }

    public String getPk_pigfarm() {
        return pk_pigfarm;
    }

    public void setPk_pigfarm(String pk_pigfarm) {
        this.pk_pigfarm = pk_pigfarm;
    }

    public String getPk_yz_pd_archives() {
        return pk_yz_pd_archives;
    }

    public void setPk_yz_pd_archives(String pk_yz_pd_archives) {
        this.pk_yz_pd_archives = pk_yz_pd_archives;
    }

    public String getPk_pigpen() {
        return pk_pigpen;
    }

    public void setPk_pigpen(String pk_pigpen) {
        this.pk_pigpen = pk_pigpen;
    }

    public String getCfarm() {
        return cfarm;
    }

    public void setCfarm(String cfarm) {
        this.cfarm = cfarm;
    }

    public String getPk_breed() {
        return pk_breed;
    }

    public void setPk_breed(String pk_breed) {
        this.pk_breed = pk_breed;
    }

    public String getTgsex() {
        return tgsex;
    }

    public void setTgsex(String tgsex) {
        this.tgsex = tgsex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getInfrm() {
        return infrm;
    }

    public void setInfrm(String infrm) {
        this.infrm = infrm;
    }

    public String getIngrp() {
        return ingrp;
    }

    public void setIngrp(String ingrp) {
        this.ingrp = ingrp;
    }

    public String getPk_state() {
        return pk_state;
    }

    public void setPk_state(String pk_state) {
        this.pk_state = pk_state;
    }

    public String getCurpt() {
        return curpt;
    }

    public void setCurpt(String curpt) {
        this.curpt = curpt;
    }

    public String getPk_vtype() {
        return pk_vtype;
    }

    public void setPk_vtype(String pk_vtype) {
        this.pk_vtype = pk_vtype;
    }

    public String getSrcno() {
        return srcno;
    }

    public void setSrcno(String srcno) {
        this.srcno = srcno;
    }

    public String getBrhwt() {
        return brhwt;
    }

    public void setBrhwt(String brhwt) {
        this.brhwt = brhwt;
    }

    public String getParit() {
        return parit;
    }

    public void setParit(String parit) {
        this.parit = parit;
    }

    public String getPk_prest() {
        return pk_prest;
    }

    public void setPk_prest(String pk_prest) {
        this.pk_prest = pk_prest;
    }

    public String getDbilldate() {
        return dbilldate;
    }

    public void setDbilldate(String dbilldate) {
        this.dbilldate = dbilldate;
    }

    /**
     * Yields 0 when setRecognition was never called, because the field is a primitive int, so an
     * unset value cannot be told apart from an explicit 0.
     */
    public int getRecognition() {
        return recognition;
    }

    public void setRecognition(int recognition) {
        this.recognition = recognition;
    }
}
