/*
 * Holds one pig-price record and also serves as a query: the province, city and county narrow the
 * region, and pricemin and pricemax bound the price. Every value is a String, stored and returned
 * without parsing or checks.
 */
package com.zenronia.byz.bean;

/**
 * 猪价信息，查询条件也放在这里（省、市、县、价格区间）
 */
public class PigPriceBean {
	/**
	 * area is stored separately from province, city and county, and nothing here derives one from
	 * the others.
	 */
	private String area;//地区
	private String province;//省
	private String city;//市
	private String county;//县
	/**
	 * vtype is the pig type as text and pk_vtype its key; setting one does not update the other.
	 */
	private String vtype;//猪只类型
	private String pk_vtype;//猪只类型主键
	private String price;//价格
	/**
	 * The bounds are kept as text, and nothing here ensures that pricemin is at most pricemax.
	 */
	private String pricemin;//最低价格
	private String pricemax;//最高价格
	private String dbilldate;//日期
	private String describe;//描述

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getVtype() {
		return vtype;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	public String getPk_vtype() {
		return pk_vtype;
	}

	public void setPk_vtype(String pk_vtype) {
		this.pk_vtype = pk_vtype;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPricemin() {
		return pricemin;
	}

	public void setPricemin(String pricemin) {
		this.pricemin = pricemin;
	}

	public String getPricemax() {
		return pricemax;
	}

	public void setPricemax(String pricemax) {
		this.pricemax = pricemax;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
