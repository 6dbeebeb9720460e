/*
 * Holds one immunisation record or a set of search filters as plain string and int properties, and
 * is Serializable so it can be stored or passed as one object. Immune.add reads the pk_ keys,
 * incnt, indno and the bill date. Immune.delete reads the bill date and pk_yz_sf_reccare, and
 * Immune.serach reads the pk_ keys plus incntmin and incntmax. Every field apart from
 * serialVersionUID is private with exactly one getter and one setter and no validation, so any
 * value, including null, is stored as given.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * Immune Basic Information Class<br>
 */
public class ImmuneBean implements Serializable {

    /**
     * Fixed version id for Java serialization; change it when a field change makes older
     * serialized forms incompatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Immune sends CommonConfigs.PK_PIG_FARM rather than this value.
     */
    private String pk_pigfarm;

    private String pigpen;      //猪栏

    private String scrno;       //免疫类型

    private String vtype;   //疫苗类型

    private String user_id;

    /**
     * Stored as int, so an unset page size reads as 0 rather than null; Immune.serach takes paging
     * from a separate PageInfo instead.
     */
    private int page_size;

    private int page_num;

    private String start_time;

    private String end_time;

    /**
     * The count bounds are kept as strings and sent unparsed by Immune.serach.
     */
    private String incntmax;

    private String incntmin;

    private String dbilldate;

    private String pk_yz_sf_reccare;

    /**
     * The pk_ fields are what Immune puts in request bodies; the plain pigpen, scrno and vtype
     * fields are never read by Immune.
     */
    private String pk_pigpen;

    private String pk_scrno;

    private String pk_vtype;

	private String incnt;

	private String indno;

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

    public String getPk_pigfarm() {
        return pk_pigfarm;
    }

    public void setPk_pigfarm(String pk_pigfarm) {
        this.pk_pigfarm = pk_pigfarm;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * The parameter is named use_id but is stored in user_id; Immune.add sends its own userId
     * argument rather than this field.
     */
    public void setUser_id(String use_id) {
        this.user_id = use_id;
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

    public String getPigpen() {
        return pigpen;
    }

    public void setPigpen(String pigpen) {
        this.pigpen = pigpen;
    }

    public String getScrno() {
        return scrno;
    }

    public void setScrno(String scrno) {
        this.scrno = scrno;
    }

    public String getVtype() {
        return vtype;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }

    public String getIncntmax() {
        return incntmax;
    }

    public void setIncntmax(String incntmax) {
        this.incntmax = incntmax;
    }

    public String getIncntmin() {
        return incntmin;
    }

    public void setIncntmin(String incntmin) {
        this.incntmin = incntmin;
    }

    public String getDbilldate() {
        return dbilldate;
    }

    public void setDbilldate(String dbilldate) {
        this.dbilldate = dbilldate;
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

    public String getPk_vtype() {
        return pk_vtype;
    }

    public void setPk_vtype(String pk_vtype) {
        this.pk_vtype = pk_vtype;
    }

    public String getIncnt() {
        return incnt;
    }

    public void setIncnt(String incnt) {
        this.incnt = incnt;
    }

    public String getPk_yz_sf_reccare() {
        return pk_yz_sf_reccare;
    }

    public void setPk_yz_sf_reccare(String pk_yz_sf_reccare) {
        this.pk_yz_sf_reccare = pk_yz_sf_reccare;
    }

	public String getIndno() {
		return indno;
	}

	public void setIndno(String indno) {
		this.indno = indno;
	}
    
    
}
