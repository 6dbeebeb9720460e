/*
 * Holds filter values (user, tgsex, farm, state, breed, pen, start time) and paging numbers for a
 * query, and is Serializable so the whole object can be passed where Java serialization is used.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class PigPenInformationBean implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable after compatible field changes; a change that
	 * must reject old copies needs a new value.
	 */
	private static final long serialVersionUID = 1L;
	private String User_id;
	private String tgsex;
	private String pk_pigfarm;
	private String pkState;
	private String pk_vtype;
	private String pk_pigpen;
	/**
	 * Both paging fields are primitives, so an unset page reads as 0 rather than null.
	 */
	private int page_num;
	private int page_size;
	private String start_time;
	
	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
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

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getPkState() {
		return pkState;
	}

	public void setPkState(String pkState) {
		this.pkState = pkState;
	}

	public String getUser_id() {
		return User_id;
	}

	public void setUser_id(String user_id) {
		User_id = user_id;
	}

	public int getPage_num() {
		return page_num;
	}

	public void setPage_num(int page_num) {
		this.page_num = page_num;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public String getTgsex() {
		return tgsex;
	}

	public void setTgsex(String tgsex) {
		this.tgsex = tgsex;
	}

}
