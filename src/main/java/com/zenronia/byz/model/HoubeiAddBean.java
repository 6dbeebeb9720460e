/*
 * Holds one record's values as plain mutable state, with query fields (user, page number and size,
 * start and end dates) next to record fields such as count, farm, pen, batch and operator. Each
 * field is reached only through its own getter and setter, and none of them checks, converts or
 * defaults anything. Every field therefore starts null and keeps whatever a caller stores,
 * including null or an empty string.
 */
package com.zenronia.byz.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class HoubeiAddBean implements Serializable {

	/**
	 * Fixed at 1, so serialized forms still load after fields are added, but changing an existing
	 * field's type makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String userId;//用户pk
	/**
	 * Integer rather than int, so an unset page number or size stays null instead of 0, and code
	 * reading these must check for null before unboxing.
	 */
	private Integer pageNumber;//页码
	private Integer pageSize;//每页数量
	/**
	 * Both dates are raw strings with no format enforced here, so parsing, validation and the
	 * order of start and end are left to whoever reads them.
	 */
	private String staDate;//开始时间
	private String endDate;//结束时间

	private String nikename;// '养殖公司',
	private String cname;// '类型',
	private String typeName;// '品种',
	/**
	 * The count is a String here, while HoubeiBthnoBean keeps its incnt as BigDecimal, so values
	 * copied between the two beans need converting.
	 */
	private String incnt;// '数量',
	private String birthDate;//生日
	/**
	 * BigDecimal keeps the value exact, and null means it was never set.
	 */
	private BigDecimal inday;// '周龄',
	private String pkCorp;// '单位',
	private String pigBreed;// '品种',
	private String pkPigfarm;// '猪场',
	private String cfarm;
	private String pkPigpen;// '猪栏',
	private String indno;// '转入批次',
	private String dbilldate;// '生效日期',
	/**
	 * Kept as a BigDecimal, so compare it with compareTo rather than equals: equals also compares
	 * scale, which makes 1 and 1.0 unequal.
	 */
	private BigDecimal dr;// '删除标志',
	/**
	 * A plain string with no parsing, so any comparison of two values is textual unless the reader
	 * converts them first.
	 */
	private String ts;// '时间戳',
	private String pkVtype;// '免疫类型',
	private String bthno;// '未来批次主键',
	private String batch;
	private String pigname;
	private String voperatorid;//操作员
	private String adminname;// '管理员',
	private String pigpenName;
	
	
	/**
	 * Each accessor below returns or replaces its field directly with no copying or checks, and a
	 * getter returns null for any field that was never set.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getStaDate() {
		return staDate;
	}

	public void setStaDate(String staDate) {
		this.staDate = staDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getNikename() {
		return nikename;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getIncnt() {
		return incnt;
	}

	public void setIncnt(String incnt) {
		this.incnt = incnt;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public BigDecimal getInday() {
		return inday;
	}

	public void setInday(BigDecimal inday) {
		this.inday = inday;
	}

	public String getPkCorp() {
		return pkCorp;
	}

	public void setPkCorp(String pkCorp) {
		this.pkCorp = pkCorp;
	}

	public String getPigBreed() {
		return pigBreed;
	}

	public void setPigBreed(String pigBreed) {
		this.pigBreed = pigBreed;
	}

	public String getPkPigfarm() {
		return pkPigfarm;
	}

	public void setPkPigfarm(String pkPigfarm) {
		this.pkPigfarm = pkPigfarm;
	}

	public String getCfarm() {
		return cfarm;
	}

	public void setCfarm(String cfarm) {
		this.cfarm = cfarm;
	}

	public String getPkPigpen() {
		return pkPigpen;
	}

	public void setPkPigpen(String pkPigpen) {
		this.pkPigpen = pkPigpen;
	}

	public String getIndno() {
		return indno;
	}

	public void setIndno(String indno) {
		this.indno = indno;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public BigDecimal getDr() {
		return dr;
	}

	public void setDr(BigDecimal dr) {
		this.dr = dr;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getPkVtype() {
		return pkVtype;
	}

	public void setPkVtype(String pkVtype) {
		this.pkVtype = pkVtype;
	}

	public String getBthno() {
		return bthno;
	}

	public void setBthno(String bthno) {
		this.bthno = bthno;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getPigname() {
		return pigname;
	}

	public void setPigname(String pigname) {
		this.pigname = pigname;
	}

	public String getVoperatorid() {
		return voperatorid;
	}

	public void setVoperatorid(String voperatorid) {
		this.voperatorid = voperatorid;
	}

	public String getAdminname() {
		return adminname;
	}

	public void setAdminname(String adminname) {
		this.adminname = adminname;
	}

	public String getPigpenName() {
		return pigpenName;
	}

	public void setPigpenName(String pigpenName) {
		this.pigpenName = pigpenName;
	}
	
}
