/*
 * Serializable holder for one line of material history: material name, in/out batch, bill name,
 * amount and date, plus the farm key, user id and paging for a request.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class WuliaoHistoryBean implements Serializable {

	/**
	 * Kept fixed so serial identity stays the same as fields change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Plain ints, so both read 0 until set; nothing here keeps them positive.
	 */
	private int pageSize;
	private int pageNumber;

	private String matnm;// 物料名称
	private String typeName;// 进出批次
	private String nikename;// 单据名称
	/**
	 * Amount is kept as text, not a number, and nothing here checks its format.
	 */
	private String amount;// 数量
	private String dbilldate;// 日期

	private String pk_pigfarm;// 项目
	private String user_id;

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

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getNikename() {
		return nikename;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getMatnm() {
		return matnm;
	}

	public void setMatnm(String matnm) {
		this.matnm = matnm;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

}
