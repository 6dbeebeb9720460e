/*
 * Holds one record as a mutable bean whose private fields are read and replaced only through
 * matching getters and setters that pass values through unchanged. Every field except modeShowList
 * is a String, so values whose names suggest numbers or days are not parsed or range-checked here,
 * and no setter affects any other field.
 */
package com.zenronia.byz.greendao.dbbean;

import java.util.List;

public class BatchVo {
   /**
    * Kept by reference in both directions: the setter stores the given list and the getter hands
    * back that same list, or null if none was set.
    */
   private List<SCMXBeanVo> modeShowList;
   private String pk_regnm;
   private String pk_feder;
   private String pk_pk_vtype;
   private String feder;
   private String dbilldate;
   /**
    * weght, inday and incnt are plain Strings, so a text like "abc" is stored as readily as "12";
    * callers needing numbers must parse and handle failures themselves.
    */
   private String weght;
   private String pk_yz_pd_batch;
   private String bthno;
   private String pk_vtype;
   private String inday;
   private String incnt;
   private String regnm;
   private String valid;

    public List<SCMXBeanVo> getModeShowList() {
        return modeShowList;
    }

    public void setModeShowList(List<SCMXBeanVo> modeShowList) {
        this.modeShowList = modeShowList;
    }

    public String getPk_regnm() {
        return pk_regnm;
    }

    public void setPk_regnm(String pk_regnm) {
        this.pk_regnm = pk_regnm;
    }

    public String getPk_feder() {
        return pk_feder;
    }

    public void setPk_feder(String pk_feder) {
        this.pk_feder = pk_feder;
    }

    public String getPk_pk_vtype() {
        return pk_pk_vtype;
    }

    public void setPk_pk_vtype(String pk_pk_vtype) {
        this.pk_pk_vtype = pk_pk_vtype;
    }

    public String getFeder() {
        return feder;
    }

    public void setFeder(String feder) {
        this.feder = feder;
    }

    public String getDbilldate() {
        return dbilldate;
    }

    public void setDbilldate(String dbilldate) {
        this.dbilldate = dbilldate;
    }

    public String getWeght() {
        return weght;
    }

    public void setWeght(String weght) {
        this.weght = weght;
    }

    public String getPk_yz_pd_batch() {
        return pk_yz_pd_batch;
    }

    public void setPk_yz_pd_batch(String pk_yz_pd_batch) {
        this.pk_yz_pd_batch = pk_yz_pd_batch;
    }

    public String getBthno() {
        return bthno;
    }

    public void setBthno(String bthno) {
        this.bthno = bthno;
    }

    public String getPk_vtype() {
        return pk_vtype;
    }

    public void setPk_vtype(String pk_vtype) {
        this.pk_vtype = pk_vtype;
    }

    public String getInday() {
        return inday;
    }

    public void setInday(String inday) {
        this.inday = inday;
    }

    public String getIncnt() {
        return incnt;
    }

    public void setIncnt(String incnt) {
        this.incnt = incnt;
    }

    public String getRegnm() {
        return regnm;
    }

    public void setRegnm(String regnm) {
        this.regnm = regnm;
    }

    /**
     * Returns whatever String was last set, or null; nothing here limits it to a fixed set of
     * values.
     */
    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
