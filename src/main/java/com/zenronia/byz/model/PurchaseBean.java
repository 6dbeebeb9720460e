/*
 * Holds one pig purchase record and its search limits as String fields behind getters and setters,
 * and implements Serializable. Purchase reads the record fields for add, delete and edit, and the
 * min/max pairs and unit for search. The farm id is not stored here; it comes from CommonConfigs.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 购猪
 */
public class PurchaseBean implements Serializable{
  
	/**
	 * Fixed serialization version; altering it stops older serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Record key, sent by Purchase for delete and edit.
	 */
	private String pk_yz_sf_swprocurement;
	private String dbilldate;
	private String matnm;
	/**
	 * Price and money are strings, so values such as 800 or 8000 are forwarded as text without
	 * numeric checks.
	 */
	private String price;
	private String money;
	private String supplier;
	
	private String count;
	/**
	 * Purchase sends the count, price and money bounds only from its search method, as strings
	 * like the values they bound.
	 */
	private String countmin;
	private String countmax;
	
	private String pricemax;
	private String pricemin;
	private String moneymax;
	private String moneymin;
	
	/**
	 * Unit is read by Purchase only when building a search body.
	 */
	private String unit;
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getCountmin() {
		return countmin;
	}
	public void setCountmin(String countmin) {
		this.countmin = countmin;
	}
	public String getCountmax() {
		return countmax;
	}
	public void setCountmax(String countmax) {
		this.countmax = countmax;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getPricemin() {
		return pricemin;
	}
	public void setPricemin(String pricemin) {
		this.pricemin = pricemin;
	}
	public String getMoneymin() {
		return moneymin;
	}
	public void setMoneymin(String moneymin) {
		this.moneymin = moneymin;
	}
	public String getPricemax() {
		return pricemax;
	}
	public void setPricemax(String pricemax) {
		this.pricemax = pricemax;
	}
	public String getMoneymax() {
		return moneymax;
	}
	public void setMoneymax(String moneymax) {
		this.moneymax = moneymax;
	}
	public String getPk_yz_sf_swprocurement() {
		return pk_yz_sf_swprocurement;
	}
	public void setPk_yz_sf_swprocurement(String pk_yz_sf_swprocurement) {
		this.pk_yz_sf_swprocurement = pk_yz_sf_swprocurement;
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
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getSupplier() {
		return supplier;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

}
