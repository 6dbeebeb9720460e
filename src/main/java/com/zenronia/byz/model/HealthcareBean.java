/*
 * Serializable holder for one record passed to the Healthcare request builders. It carries display
 * names for pen, scheme and type beside their primary keys, the count range used for searching,
 * the count and indno used when adding, the bill date, and the record key used for deletion. Every
 * field is a String, counts included, and the setters do no checks.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class HealthcareBean implements Serializable {
	/**
	 * 报健记录Bean
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * None of the Healthcare request builders read these three name fields; only the pk_ fields
	 * are sent, so these serve display only.
	 */
	private String pigpen;// 猪舍
	private String scrno;// 报健方案
	private String vtype;// 疾病(疫苗)类型

	/** 结束栏位段 */
	private String incntmax;
	/** 起始栏位段 */
	private String incntmin;
	/** 报检日期 */
	private String dbilldate;
	/** 代号（主键） */
	private String pk_pigpen;
	/** 报健方案主键（主键）*/
	private String pk_scrno;
	/** 疫苗类型（主键） */
	private String pk_vtype;
	/** 栏位数 */
	private String incnt;
	/** 主键  */
	private String pk_yz_sf_reccare;
	/**适合猪种*/
	private String indno;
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
