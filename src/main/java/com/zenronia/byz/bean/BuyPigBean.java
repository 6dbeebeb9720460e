/*
 * Serializable record of one pig trade, holding quantity, total weight, unit price, breed, buyer,
 * farm, date, category, age, source, sex and operator values as Strings with plain accessors.
 * Several values come as a name plus a key: vtype, breed, stran and tgsex with their pk_ fields,
 * and voperator with voperatorid. The class does not keep each name and its key in step. The min
 * and max fields pair with price, towgt, days and number by name only, and each is stored
 * independently with no ordering check.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 猪销售
 */
public class BuyPigBean implements Serializable {
	/**
	 * Constant 1L. Any change makes earlier serialized instances of this class fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String pk_yz_sf_trading; // 销售ID

	private String number; // 数量

	private String towgt; // 总重

	private String price; // 每斤单价

	private String vtype; // 猪品种

	private String pk_vtype; // 猪品种pk

	/**
	 * breed and vtype are separate fields with separate pk_ fields; neither setter touches the
	 * other pair.
	 */
	private String breed; // 猪品种

	private String pk_breed; // 猪品种pk

	private String username; // 购猪人姓名

	private String pk_pigfarm; // 猪场pk_pigfarm

	private String nikename; // 经营户名称

	private String dbilldate; // 日期

	private String categories; // 类型

	/**
	 * Text, not an int, so a blank string stays blank rather than becoming 0.
	 */
	private String days; // 销售日龄

	private String stran; // 猪来源

	private String pk_stran; // 猪来源pk

	private String tgsex; // 性别

	private String pk_tgsex; // 性别pk

	private String voperator; // 操作人员

	private String voperatorid; // 操作人员ID

	/**
	 * Held as a String, so callers compare against the text "0" or "1" rather than integers; any
	 * other value is stored without complaint.
	 */
	private String typeFlag; // 猪销售记录专用 0为销售 1为购猪
	/**
	 * These bounds are independent strings, so a pricemin larger than pricemax is accepted
	 * unchanged. Comparing them needs parsing first, since "9" sorts after "10" as text.
	 */
	private String pricemin;
	private String pricemax;
	private String towgtmin;
	private String towgtmax;

	private String daysmin;
	private String daysmax;

	private String numbermin;
	private String numbermax;

	/**
	 * Getters and setters only store and return values; an unset field returns null.
	 */
	public String getNumbermin() {
		return numbermin;
	}

	public void setNumbermin(String numbermin) {
		this.numbermin = numbermin;
	}

	public String getTowgtmin() {
		return towgtmin;
	}

	public void setTowgtmin(String towgtmin) {
		this.towgtmin = towgtmin;
	}

	public String getDaysmin() {
		return daysmin;
	}

	public void setDaysmin(String daysmin) {
		this.daysmin = daysmin;
	}

	public String getDaysmax() {
		return daysmax;
	}

	public void setDaysmax(String daysmax) {
		this.daysmax = daysmax;
	}

	public String getNumbermax() {
		return numbermax;
	}

	public void setNumbermax(String numbermax) {
		this.numbermax = numbermax;
	}

	public String getTowgtmax() {
		return towgtmax;
	}

	public void setTowgtmax(String towgtmax) {
		this.towgtmax = towgtmax;
	}

	public String getVtype() {
		return vtype;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	public String getBreed() {
		return breed;
	}

	public void setBreed(String breed) {
		this.breed = breed;
	}

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNikename() {
		return nikename;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getCategories() {
		return categories;
	}

	public void setCategories(String categories) {
		this.categories = categories;
	}

	public String getPk_vtype() {
		return pk_vtype;
	}

	public void setPk_vtype(String pk_vtype) {
		this.pk_vtype = pk_vtype;
	}

	public String getPk_breed() {
		return pk_breed;
	}

	public void setPk_breed(String pk_breed) {
		this.pk_breed = pk_breed;
	}

	public String getTgsex() {
		return tgsex;
	}

	public void setTgsex(String tgsex) {
		this.tgsex = tgsex;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getVoperatorid() {
		return voperatorid;
	}

	public void setVoperatorid(String voperatorid) {
		this.voperatorid = voperatorid;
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

	public String getPk_yz_sf_trading() {
		return pk_yz_sf_trading;
	}

	public void setPk_yz_sf_trading(String pk_yz_sf_trading) {
		this.pk_yz_sf_trading = pk_yz_sf_trading;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTowgt() {
		return towgt;
	}

	public void setTowgt(String towgt) {
		this.towgt = towgt;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getPk_stran() {
		return pk_stran;
	}

	public void setPk_stran(String pk_stran) {
		this.pk_stran = pk_stran;
	}

	public String getStran() {
		return stran;
	}

	public void setStran(String stran) {
		this.stran = stran;
	}

	public String getPk_tgsex() {
		return pk_tgsex;
	}

	public void setPk_tgsex(String pk_tgsex) {
		this.pk_tgsex = pk_tgsex;
	}

	public String getVoperator() {
		return voperator;
	}

	public void setVoperator(String voperator) {
		this.voperator = voperator;
	}

	public String getTypeFlag() {
		return typeFlag;
	}

	public void setTypeFlag(String typeFlag) {
		this.typeFlag = typeFlag;
	}

}
