/*
 * Serializable pig record holding ear number, dates, parity, pen, sex, responsible person, weight,
 * head count, reason and breed keys as Strings behind plain getters and setters. The
 * minweight/maxweight and minwncnt/maxwncnt pairs sit beside weight and ncnt but are stored on
 * their own. Nothing checks their order or ties them to the single values. Name and key pairs such
 * as vkind with pk_vkind and limtrsn with pk_limtrsn are also set separately.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 猪记录档案详情
 */
public class DielimtBean implements Serializable {

	/**
	 * Constant 1L; changing it breaks reading of previously serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	private String pk_yz_sf_dielimt; // '死亡上限id',

	private String indno; // 耳号',

	private String dbilldate; // '填表日期',

	private String parit; // '胎次',

	private String pk_pigpen; // '猪栏id',

	private String inday; // '淘汰日期',

	private String vkind; // '猪性别',

	private String pk_vkind; // '猪性别id',

	private String feder; // '负责人',
	private String weight; // 重量

	private String tgapm;

	/**
	 * Count kept as text, so "0" and "" are different stored values here.
	 */
	private String ncnt;// 头数

	private String pk_pigfarm; // '猪场pk',

	private String limtrsn; // '淘汰原因',

	private String pk_vtype; // '品种PK',

	private String pk_limtrsn; // '淘汰原因pk'
	/**
	 * These bounds are unchecked strings, so maxweight "9" with minweight "10" is accepted.
	 * Compared as text, "10" would sort first, so callers parse before comparing.
	 */
	private String maxweight;
	private String minweight;
	/**
	 * Stored independently of ncnt and of each other.
	 */
	private String maxwncnt;
	private String minwncnt;

	/**
	 * The accessors below only store and return values; unset fields read back as null.
	 */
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

	public String getNcnt() {
		return ncnt;
	}

	public void setNcnt(String ncnt) {
		this.ncnt = ncnt;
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

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getLimtrsn() {
		return limtrsn;
	}

	public void setLimtrsn(String limtrsn) {
		this.limtrsn = limtrsn;
	}

	public String getPk_limtrsn() {
		return pk_limtrsn;
	}

	public void setPk_limtrsn(String pk_limtrsn) {
		this.pk_limtrsn = pk_limtrsn;
	}

}
