/*
 * Serializable record of one pig batch in which every value, dates and numbers included, is a
 * String, so callers parse and format as needed. Single values such as incnt, weght and inday have
 * Min and Max counterparts. The class sets and returns each of these on its own. It never checks
 * that a minimum is below its maximum or that the single value lies between them.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 猪批次档案
 */
public class BatchArchivesBean implements Serializable {

	/**
	 * Java serialization rejects a stream whose UID differs from this value, so changing it stops
	 * older serialized batches from loading.
	 */
	private static final long serialVersionUID = 1L;

	private String pk_yz_pd_batch; // '批次id',

	private String regnm; // '品种',

	private String bthno; // '批次号',

	private String pk_vtype; // '品种id',

	/**
	 * pk_vtype, pk_pk_vtype and pk_regnm are three separate fields; setting one does not update
	 * the others.
	 */
	private String pk_pk_vtype; // '品种pk',

	private String pk_feder; // '负责人PK',

	private String srcno; // '来源编号',

	private String birth; // '出生日期',

	private String inday; // '入栏日期',

	/**
	 * Stored as text, so a blank or non-numeric value is kept as given; any range check must parse
	 * the value and handle a failed parse itself.
	 */
	private String incntMin; // ,天数最小值

	private String incntMax; // ,天数最大值

	private String incnt; // ,天数

	private String weght; // ,均重

	private String weghtMin; // ,均重最小值

	private String weghtMax; // 均重最大值

	private String feder; // '负责人',

	private String pk_pigfarm; // '所属猪场pk',

	private String dbilldate; // '日期',

	/**
	 * indayMin and indayMax are strings, so comparing them with compareTo orders them correctly
	 * only when both use the same fixed-width date format.
	 */
	private String indayMin; // 入栏日期最小值

	private String indayMax; // ,入栏日期最大值

	private String pk_regnm; // '品种pk',

	/**
	 * The accessors below only store and return values, with no defaults, so an unset field reads
	 * back as null.
	 */
	public String getPk_pk_vtype() {
		return pk_pk_vtype;
	}

	public void setPk_pk_vtype(String pk_pk_vtype) {
		this.pk_pk_vtype = pk_pk_vtype;
	}

	public String getPk_feder() {
		return pk_feder;
	}

	public void setPk_feder(String pk_feder) {
		this.pk_feder = pk_feder;
	}

	public String getInday() {
		return inday;
	}

	public void setInday(String inday) {
		this.inday = inday;
	}

	public String getIncnt() {
		return incnt;
	}

	public void setIncnt(String incnt) {
		this.incnt = incnt;
	}

	public String getWeght() {
		return weght;
	}

	public void setWeght(String weght) {
		this.weght = weght;
	}

	public String getIndayMin() {
		return indayMin;
	}

	public void setIndayMin(String indayMin) {
		this.indayMin = indayMin;
	}

	public String getIncntMin() {
		return incntMin;
	}

	public void setIncntMin(String incntMin) {
		this.incntMin = incntMin;
	}

	public String getWeghtMin() {
		return weghtMin;
	}

	public void setWeghtMin(String weghtMin) {
		this.weghtMin = weghtMin;
	}

	public String getIndayMax() {
		return indayMax;
	}

	public void setIndayMax(String indayMax) {
		this.indayMax = indayMax;
	}

	public String getIncntMax() {
		return incntMax;
	}

	public void setIncntMax(String incntMax) {
		this.incntMax = incntMax;
	}

	public String getWeghtMax() {
		return weghtMax;
	}

	public void setWeghtMax(String weghtMax) {
		this.weghtMax = weghtMax;
	}

	public String getPk_yz_pd_batch() {
		return pk_yz_pd_batch;
	}

	public void setPk_yz_pd_batch(String pk_yz_pd_batch) {
		this.pk_yz_pd_batch = pk_yz_pd_batch;
	}

	public String getRegnm() {
		return regnm;
	}

	public void setRegnm(String regnm) {
		this.regnm = regnm;
	}

	public String getBthno() {
		return bthno;
	}

	public void setBthno(String bthno) {
		this.bthno = bthno;
	}

	public String getPk_vtype() {
		return pk_vtype;
	}

	public void setPk_vtype(String pk_vtype) {
		this.pk_vtype = pk_vtype;
	}

	public String getSrcno() {
		return srcno;
	}

	public void setSrcno(String srcno) {
		this.srcno = srcno;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getFeder() {
		return feder;
	}

	public void setFeder(String feder) {
		this.feder = feder;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getPk_regnm() {
		return pk_regnm;
	}

	public void setPk_regnm(String pk_regnm) {
		this.pk_regnm = pk_regnm;
	}

}
