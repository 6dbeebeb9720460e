/*
 * Request body for the boar performance query: a farm key, a date range, a query text and three
 * type filters. Gson uses each field name as the JSON key, so renaming a field changes what the
 * server receives.
 */
package com.zenronia.byz.model;

/**
 * 公猪性能查询的请求体，由Gson按字段名转成JSON
 */
public class BoarAbleBean {
	private String pk_pigfarm;//猪场编号
	private String starttime;//开始日期
	private String endtime;//结束日期
	private String cfarm;//查询内容
	/**
	 * Unset type filters stay null, and Gson leaves null fields out of the JSON by default.
	 */
	private String type1;
	private String type2;
	private String type3;

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setCfarm(String cfarm) {
		this.cfarm = cfarm;
	}

	public void setType1(String type1) {
		this.type1 = type1;
	}

	public void setType2(String type2) {
		this.type2 = type2;
	}

	public void setType3(String type3) {
		this.type3 = type3;
	}
}
