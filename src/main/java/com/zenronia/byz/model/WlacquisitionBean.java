/*
 * Serializable data holder for one material acquisition record, also used as the filter for a
 * search: Wlacquisition reads its keys, quantity, unit and bill date, and reads minInventory and
 * maxInventory as the search range. All values are Strings except the two int paging fields, and
 * no setter checks its input.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class WlacquisitionBean implements Serializable {

	/**
	 * Kept fixed so that adding fields does not change the class's serial identity.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Has package access instead of private, so classes in this package can read it without the
	 * getter.
	 */
	String pk_yz_sf_wlacquisition;
	private String pk_pigfarm;
	private String dbilldate;
	private String pk_matnm;
	private String matnm;
	private String pk_people;
	private String people;
	/**
	 * Quantity kept as text; no numeric check is made, and it goes into the JSON body as a string.
	 */
	private String inventory;
	private String unit;
	private String voperatorid;
	
	/**
	 * Bounds of the quantity range for a search; either may stay null, in which case org.json
	 * leaves that key out of the request.
	 */
	private String minInventory;
	private String maxInventory;
	/**
	 * Wlacquisition.serach takes its times and paging from its own arguments, not from these
	 * fields.
	 */
	private String start_time;
	private String end_time;
	/**
	 * Plain ints, so both read 0 until set.
	 */
	private int page_size;
	private int page_num;

	private String user_id;

	private String invnameo;
	private String invtypeo;

	public String getInvnameo() {
		return invnameo;
	}

	public void setInvnameo(String invnameo) {
		this.invnameo = invnameo;
	}

	public String getInvtypeo() {
		return invtypeo;
	}

	public void setInvtypeo(String invtypeo) {
		this.invtypeo = invtypeo;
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

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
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

	public String getMinInventory() {
		return minInventory;
	}

	public void setMinInventory(String minInventory) {
		this.minInventory = minInventory;
	}

	public String getMaxInventory() {
		return maxInventory;
	}

	public void setMaxInventory(String maxInventory) {
		this.maxInventory = maxInventory;
	}

	public String getPk_yz_sf_wlacquisition() {
		return pk_yz_sf_wlacquisition;
	}

	public void setPk_yz_sf_wlacquisition(String pk_yz_sf_wlacquisition) {
		this.pk_yz_sf_wlacquisition = pk_yz_sf_wlacquisition;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getMatnm() {
		return matnm;
	}

	public void setMatnm(String matnm) {
		this.matnm = matnm;
	}


	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getInventory() {
		return inventory;
	}

	public void setInventory(String inventory) {
		this.inventory = inventory;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPk_matnm() {
		return pk_matnm;
	}

	public void setPk_matnm(String pk_matnm) {
		this.pk_matnm = pk_matnm;
	}

	public String getPk_people() {
		return pk_people;
	}

	public void setPk_people(String pk_people) {
		this.pk_people = pk_people;
	}

	public String getVoperatorid() {
		return voperatorid;
	}

	public void setVoperatorid(String voperatorid) {
		this.voperatorid = voperatorid;
	}

}
