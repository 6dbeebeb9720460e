/*
 * Holds one purchase record and also the min/max bounds used to filter purchases, all as strings
 * in a serializable bean. Record fields such as price, money and count sit beside their range
 * counterparts, so a single instance can describe either a row or a query.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 
 * @ClassName PurchaseBean.java
 * @Description 采购实体
 * 
 */
public class PurchaseBean implements Serializable {
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;
	// matnm(物品品名) price(单价) money(金额) supplier(供应商) unit(单位 )
	private String pk_yz_sf_swprocurement, dbilldate, matnm, price, money, supplier, unit, pricemin, moneymin, pricemax,
			moneymax,count,countmax,countmin;

	/**
	 * Count is the record value; countmin and countmax below are its filter bounds.
	 */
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
	/**
	 * The min/max pairs for price, money and count are unchecked strings. Nothing ensures that a
	 * minimum is at most its maximum or that either is numeric, and any bound may be null.
	 */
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
	/**
	 * This getter returns the record's key; a filter instance may leave it null.
	 */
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

	/**
	 * Money is stored independently of price and count, so the bean never recomputes it. For
	 * example, a price of "2" and a count of "5" do not make money "10" unless the caller sets it.
	 */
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
