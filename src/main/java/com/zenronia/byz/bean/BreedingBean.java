/*
 * Serializable record of one service entry holding sowno, borno, pen, staff, date, tgapm, mattp
 * and tgsup values as Strings with plain accessors. Nothing is validated or defaulted, so any
 * field that was never set reads back as null.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 猪配种
 */
public class BreedingBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pk_yz_sf_service; // 配种编号

	private String sowno; // 母猪编号

	private String borno; // 公猪编号

	private String pk_pigpen; // 猪栏id

	/**
	 * pigpen_id is kept apart from pk_pigpen; setting one leaves the other unchanged.
	 */
	private String pigpen_id; // 猪栏编号

	private String actor; // 初始人员

	private String dbilldate; // 配种时间

	private String tgapm; // 配种方式

	/**
	 * Kept as text, so a value such as 3 is stored as the string and must be parsed before any
	 * arithmetic.
	 */
	private String mattp; // 母猪胎次

	private String tgsup; // 配种员

	private String pk_pigfarm; // 猪场pk

	/**
	 * This value and actor are set separately, and the class does not keep the name and its key in
	 * step.
	 */
	private String pk_actor; // 初始人员pk

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getPk_yz_sf_service() {
		return pk_yz_sf_service;
	}

	public void setPk_yz_sf_service(String pk_yz_sf_service) {
		this.pk_yz_sf_service = pk_yz_sf_service;
	}

	public String getSowno() {
		return sowno;
	}

	public void setSowno(String sowno) {
		this.sowno = sowno;
	}

	public String getBorno() {
		return borno;
	}

	public void setBorno(String borno) {
		this.borno = borno;
	}

	public String getPk_pigpen() {
		return pk_pigpen;
	}

	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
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

	public String getTgapm() {
		return tgapm;
	}

	public void setTgapm(String tgapm) {
		this.tgapm = tgapm;
	}

	public String getMattp() {
		return mattp;
	}

	public void setMattp(String mattp) {
		this.mattp = mattp;
	}

	public String getTgsup() {
		return tgsup;
	}

	public void setTgsup(String tgsup) {
		this.tgsup = tgsup;
	}

	/**
	 * Static accessor returning the constant 1L; it belongs to the class, not to any instance's
	 * data.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getPk_actor() {
		return pk_actor;
	}

	public void setPk_actor(String pk_actor) {
		this.pk_actor = pk_actor;
	}

	public String getPigpen_id() {
		return pigpen_id;
	}

	public void setPigpen_id(String pigpen_id) {
		this.pigpen_id = pigpen_id;
	}
}
