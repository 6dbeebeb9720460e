/*
 * Carries one sale record for a farm: date, head count, weight, price, batch, amounts due and
 * received, payment number, and sale and pig kinds. The same object also holds forecast min/max
 * bounds and year-to-date totals. Accessors store and return strings unchanged, with no parsing or
 * checks, and no value is computed from another. Any arithmetic on weight, price or amounts is the
 * caller's job after it parses the text.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 	销售
 * 
 *
 */
public class SaleBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pk_pigfarm;

	private String pk_yz_so_order;

	//销售日期
	private String dbilldate;

	//销售头数
	private String slcnt;

	//销售重量(kg)
	private String slwgt;

	//售价（元/kg）
	private String price;

	//批次号
	private String bthno;

	//应收金额(元)
	private String pyamt;

	//实收金额(元)
	private String ftamt;

	//付款单号
	private String payno;

	//销售种类（猪只、精液）
	private String sale_kind;

	//大猪种类（种猪、商品猪）
	private String pigkind;
	//预测明细
		//最小猪重
		private String minWeight;
		//最大猪重
		private String maxWeight;
		//最小售价
		private String minPrice;
		//最大售价
		private String maxPric;
		//最小PFTAX(元)
		private String minMoneny;
		//最大PFTAX(元)
		private String maxMoneny;
		//最小运营收益（万）(元)
		private String minCount;
		//最大运营收益（万）(元)
		private String maxCount;
		//胜率
		private String shmoney;
		//本年累计出栏总头数
		private String tocnt;
		//本年累计出栏总重量
		private String towgt;

		

	/**
	 * A static accessor for the serialization constant. It returns 1 and does not touch instance
	 * state.
	 */
	public static long getSerialversionuid() {
			return serialVersionUID;
		}

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	/**
	 * The order key is text like every other field, and nothing here checks it for emptiness.
	 */
	public String getPk_yz_so_order() {
		return pk_yz_so_order;
	}

	public void setPk_yz_so_order(String pk_yz_so_order) {
		this.pk_yz_so_order = pk_yz_so_order;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getSlcnt() {
		return slcnt;
	}

	public void setSlcnt(String slcnt) {
		this.slcnt = slcnt;
	}

	/**
	 * Weight and price are kept as separate strings, and pyamt is not derived from them. Setting
	 * slwgt to "100" and price to "15" leaves pyamt as it was rather than "1500".
	 */
	public String getSlwgt() {
		return slwgt;
	}

	public void setSlwgt(String slwgt) {
		this.slwgt = slwgt;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getBthno() {
		return bthno;
	}

	public void setBthno(String bthno) {
		this.bthno = bthno;
	}

	public String getPyamt() {
		return pyamt;
	}

	public void setPyamt(String pyamt) {
		this.pyamt = pyamt;
	}

	public String getFtamt() {
		return ftamt;
	}

	public void setFtamt(String ftamt) {
		this.ftamt = ftamt;
	}

	public String getPayno() {
		return payno;
	}

	public void setPayno(String payno) {
		this.payno = payno;
	}

	public String getSale_kind() {
		return sale_kind;
	}

	public void setSale_kind(String sale_kind) {
		this.sale_kind = sale_kind;
	}

	public String getPigkind() {
		return pigkind;
	}

	public void setPigkind(String pigkind) {
		this.pigkind = pigkind;
	}

	/**
	 * The forecast min/max pairs are not ordered by this class, so a min above its max passes
	 * through unchanged. Comparing them as strings misorders values: "9" sorts after "10", so
	 * parse them before comparing.
	 */
	public String getMinWeight() {
		return minWeight;
	}

	public void setMinWeight(String minWeight) {
		this.minWeight = minWeight;
	}

	public String getMaxWeight() {
		return maxWeight;
	}

	public void setMaxWeight(String maxWeight) {
		this.maxWeight = maxWeight;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * The property is spelled maxPric, while minPrice keeps the full form. Name-based binding must
	 * use each spelling as it stands.
	 */
	public String getMaxPric() {
		return maxPric;
	}

	public void setMaxPric(String maxPric) {
		this.maxPric = maxPric;
	}

	/**
	 * The accessors keep the spelling minMoneny and maxMoneny, so name-based binding must match
	 * it.
	 */
	public String getMinMoneny() {
		return minMoneny;
	}

	public void setMinMoneny(String minMoneny) {
		this.minMoneny = minMoneny;
	}

	public String getMaxMoneny() {
		return maxMoneny;
	}

	public void setMaxMoneny(String maxMoneny) {
		this.maxMoneny = maxMoneny;
	}

	public String getMinCount() {
		return minCount;
	}

	public void setMinCount(String minCount) {
		this.minCount = minCount;
	}

	public String getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(String maxCount) {
		this.maxCount = maxCount;
	}

	public String getShmoney() {
		return shmoney;
	}

	public void setShmoney(String shmoney) {
		this.shmoney = shmoney;
	}

	/**
	 * The year-to-date totals are stored as given and are not summed from the per-sale slcnt or
	 * slwgt values.
	 */
	public String getTocnt() {
		return tocnt;
	}

	public void setTocnt(String tocnt) {
		this.tocnt = tocnt;
	}

	public String getTowgt() {
		return towgt;
	}

	public void setTowgt(String towgt) {
		this.towgt = towgt;
	}
	
	
	
}
