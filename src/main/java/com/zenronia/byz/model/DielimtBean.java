/*
 * Serializable carrier for one weaning record or search filter. Every business value, including
 * counts, weights and dates, is held as a String and copied into JSON by Dielimt without parsing,
 * while page_size and page_num are primitive ints. Fields never set stay null. Getters and setters
 * do plain assignment with no checks, so ranges and formats are left to callers and the service.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

//离奶作业信息
public class DielimtBean implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable while the class is compatible; changing it
	 * makes older serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String type;//请求业务类型

	private String cname;//添加查询次数
	
	private String start_time;
	
	private String end_time;
	
	/**
	 * Primary key of a saved record; Dielimt delete and edit send it, add does not.
	 */
	private String pk_yz_sf_dielimt;
	//离奶类型
	private String vkind;
	//离奶原因
	private String limtrsn;

	/**
	 * Separate from limtrsn: Dielimt sends getLimtrsn, not this value, under the pk_diersn key.
	 */
	private String pk_limtrsn;
	
	private String state;// 1断奶

	/**
	 * Sent by add, delete and search, but not by edit.
	 */
	private String pk_pigfarm;
	// 最大离奶数量
	private String maxwncnt;
	
	private String pk_vkind;

	private String pk_state;
	
	//最小离奶数量
	private String minwncnt;

	// 最大重量
	private String maxweight;

	/** 最小重量 */
	private String minweight;

	//离奶日期
	private String dbilldate;
	
	// 胎次
	private String parit;

	// 母猪号
	private String indno;

	// 猪舍位置
	private String pk_pigpen;

	// 日龄
	private String inday;

	// 品种
	private String vtype;

	/**
	 * Count sent as incnt by add and edit; search filters use minwncnt and maxwncnt instead.
	 */
	private String incnt;

	private String feder;

	private String tgapm;

	// 品种主键
	private String pk_vtype;

	private String pk_diersn;

	private String user_id;
	
	
	/**
	 * Primitive, so it reads 0 when never set, unlike the String fields which read null.
	 */
	private int page_size;
	
	private int page_num;
	
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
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
	
	public String getVtype() {
		return vtype;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}
	
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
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

	public String getMinweight() {
		return minweight;
	}

	public void setMinweight(String minweight) {
		this.minweight = minweight;
	}

	public String getMaxweight() {
		return maxweight;
	}

	public void setMaxweight(String maxweight) {
		this.maxweight = maxweight;
	}

	public String getPk_vkind() {
		return pk_vkind;
	}

	public void setPk_vkind(String pk_vkind) {
		this.pk_vkind = pk_vkind;
	}
	
	public String getMinwncnt() {
		return minwncnt;
	}

	public void setMinwncnt(String minwncnt) {
		this.minwncnt = minwncnt;
	}

	/**
	 * Sent by search as incntmax, with minwncnt going out as incntmin.
	 */
	public String getMaxwncnt() {
		return maxwncnt;
	}

	public void setMaxwncnt(String maxwncnt) {
		this.maxwncnt = maxwncnt;
	}
	
	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}
	
	public String getPk_yz_sf_dielimt() {
		return pk_yz_sf_dielimt;
	}

	public void setPk_yz_sf_dielimt(String pk_yz_sf_dielimt) {
		this.pk_yz_sf_dielimt = pk_yz_sf_dielimt;
	}
	
	/**
	 * Sent under the key dbillDate, with a capital D, by add, delete and edit.
	 */
	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getParit() {
		return parit;
	}

	public void setParit(String parit) {
		this.parit = parit;
	}

	public String getIndno() {
		return indno;
	}

	public void setIndno(String indno) {
		this.indno = indno;
	}

	public String getPk_pigpen() {
		return pk_pigpen;
	}

	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
	}

	public String getPk_vtype() {
		return pk_vtype;
	}

	public void setPk_vtype(String pk_vtype) {
		this.pk_vtype = pk_vtype;
	}

	/**
	 * Sent under the same key vkind by all four of Dielimt's body-building methods.
	 */
	public String getVkind() {
		return vkind;
	}

	public void setVkind(String vkind) {
		this.vkind = vkind;
	}

	public String getTgapm() {
		return tgapm;
	}

	public void setTgapm(String tgapm) {
		this.tgapm = tgapm;
	}

	public String getInday() {
		return inday;
	}

	public void setInday(String inday) {
		this.inday = inday;
	}

	public String getFeder() {
		return feder;
	}

	public void setFeder(String feder) {
		this.feder = feder;
	}
	
	public String getLimtrsn() {
		return limtrsn;
	}

	public void setLimtrsn(String limtrsn) {
		this.limtrsn = limtrsn;
	}
	
	public String getPk_diersn() {
		return pk_diersn;
	}

	public void setPk_diersn(String pk_diersn) {
		this.pk_diersn = pk_diersn;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getIncnt() {
		return incnt;
	}

	public void setIncnt(String incnt) {
		this.incnt = incnt;
	}
	
	/**
	 * 重量
	 */
	private String weght;

	/**
	 * Sent as weght by add and edit; search uses minweight and maxweight instead.
	 */
	public String getWeght() {
		return weght;
	}

	public void setWeght(String weght) {
		this.weght = weght;
	}
	
	/**
	 * 编号
	 */
	private String sowno;
	
	/**
	 * Dielimt fills its sowno keys from indno, not from this field.
	 */
	public String getSowno() {
		return sowno;
	}

	public void setSowno(String sowno) {
		this.sowno = sowno;
	}

	/**
	 * @return the pk_limtrsn
	 */
	public String getPk_limtrsn() {
		return pk_limtrsn;
	}

	/**
	 * @param pk_limtrsn the pk_limtrsn to set
	 */
	public void setPk_limtrsn(String pk_limtrsn) {
		this.pk_limtrsn = pk_limtrsn;
	}

	public String getPk_state() {
		return pk_state;
	}

	public void setPk_state(String pk_state) {
		this.pk_state = pk_state;
	}
	
	
}
