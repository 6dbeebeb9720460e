/*
 * Holds one material issue record: the date, the material and the receiver (each as both id and
 * name), a quantity with its unit, and max/min quantity bounds. The accessors store and return
 * strings exactly as given.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 领用
 * 
 *
 */
public class WlacquisitionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This field has no access modifier, so it is package-private. Other classes in
	 * com.zenronia.byz.bean can read or assign it directly, bypassing the accessors.
	 */
	String pk_yz_sf_wlacquisition;//领用主键id
	
	private String dbilldate;//领用日期
	
	private String pk_matnm;//物料名称id
	
	private String matnm;//物料名称
	
	private String pk_people;//领用人id
	
	private String people;//领用人
	
	/**
	 * Quantity and unit are separate strings, so a quantity such as "5" is only meaningful read
	 * together with unit. The bean never combines them.
	 */
	private String inventory;//数量
	
	private String unit;//单位

	/**
	 * These bounds are text with no check that min stays at or below max. String comparison ranks
	 * "9" above "10", so parse them first.
	 */
	private String maxInventory;

	private String minInventory;
	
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
	
	

	
	
}
