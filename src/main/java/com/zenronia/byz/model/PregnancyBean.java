/*
 * Holds one pregnancy record as plain String and int fields behind getters and setters, and
 * implements Serializable. Pregnancy reads pk_pigfarm, sowno, abort, actor, pk_pigpen, dbilldate
 * and pk_yz_qc_pregnancy from it when building request bodies. Search limits and paging reach
 * Pregnancy as separate arguments, not through this bean's own start_time, end_time, page_size and
 * page_num fields.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 怀孕周转
 */
public class PregnancyBean implements Serializable{

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Record key: Pregnancy sends it for delete and edit, but not for add or search.
	 */
	private String pk_yz_qc_pregnancy;
	private String pk_pigfarm;
	private String actor;
	/**
	 * Kept as a string and passed on unchanged; this class does no date parsing or format check.
	 */
	private String dbilldate;
	private String sowno;
	private String parit;
	private String pk_pigpen;
	private String abort;
	private String pk_pk_pigpen;
	private String pk_actor;
	private String pk_abort;
	private String pigpen_id;
	/**
	 * The int fields default to 0 when never set, whereas the String fields default to null and
	 * are then dropped from org.json bodies.
	 */
	private int page_size;
	private int page_num;
	private String user_id;
	private String start_time;
	private String end_time;
	private int recognition;
	private String type;
	private String rmark;
	
	
	public String getRmark() {
		return rmark;
	}
	public void setRmark(String rmark) {
		this.rmark = rmark;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getRecognition() {
		return recognition;
	}
	public void setRecognition(int recognition) {
		this.recognition = recognition;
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
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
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
	public String getPigpen_id() {
		return pigpen_id;
	}
	public void setPigpen_id(String pigpen_id) {
		this.pigpen_id = pigpen_id;
	}
	public String getPk_abort() {
		return pk_abort;
	}
	public void setPk_abort(String pk_abort) {
		this.pk_abort = pk_abort;
	}
	public String getPk_actor() {
		return pk_actor;
	}
	public void setPk_actor(String pk_actor) {
		this.pk_actor = pk_actor;
	}
	public String getPk_pigfarm() {
		return pk_pigfarm;
	}
	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}
	public String getPk_yz_qc_pregnancy() {
		return pk_yz_qc_pregnancy;
	}
	public void setPk_yz_qc_pregnancy(String pk_yz_qc_pregnancy) {
		this.pk_yz_qc_pregnancy = pk_yz_qc_pregnancy;
	}
	public String getActor() {
		return actor;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	/**
	 * Pregnancy sends this value under the key dbillDate for add and edit and under dbilldate for
	 * delete.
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
	public String getParit() {
		return parit;
	}
	public void setParit(String parit) {
		this.parit = parit;
	}
	public String getPk_pigpen() {
		return pk_pigpen;
	}
	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
	}
	public String getAbort() {
		return abort;
	}
	public void setAbort(String abort) {
		this.abort = abort;
	}
	public String getPk_pk_pigpen() {
		return pk_pk_pigpen;
	}
	public void setPk_pk_pigpen(String pk_pk_pigpen) {
		this.pk_pk_pigpen = pk_pk_pigpen;
	}
}
