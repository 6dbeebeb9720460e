/*
 * Carries one set of values for querying or listing estrus, weaning and lactation records: a time
 * range, farm and user keys, paging numbers, pen, parity and stage filters with their key codes,
 * and an ear tag. All state sits in private fields, each reached through one getter and one
 * setter. There are no checks, defaults or conversions, so any string, including null, is stored
 * as given.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**设置参数传递
 * 发情、断奶、下奶返回的列表信息
 */
public class RcxjBean implements Serializable {
	/**
	 * Fixed at 1 so that serialized instances stay readable across builds; changing it makes older
	 * serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as plain text; this class enforces no date format, and nothing checks that the start
	 * comes before the end.
	 */
	private String start_time;//开始时间
	private String end_time;//结束时间
	private String pk_pigfarm;//猪场码
	private String user_id;//用户id
	/**
	 * Both paging fields are ints that read as 0 until set.
	 */
	private int page_size;//页码大小
	private int page_num;//页码
	private String pigpen;//猪圈
	private String scrno;//胎次
	private String vtype;//阶段
	/**
	 * The parity bounds are strings, so nothing here checks that they are numeric or that the
	 * minimum is not above the maximum.
	 */
	private String incntmax;//胎次的最大值
	private String incntmin;//胎次的最小值
	private String dbilldate;//日期
	private String pk_pigpen;//pk猪圈码
	private String pk_scrno;//pk胎次码
	private String pk_vtype;//pk阶段码
	private String incnt;//胎次
	private String pk_yz_sf_reccare;//pk发情/断奶/下奶码
	private String indno;//耳号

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
	 * The argument, named use_id, is stored in user_id.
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
