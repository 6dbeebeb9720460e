/*
 * Single holder shared by many picker lists. Gson fills only the fields present in each reply and
 * leaves the rest null. Several fields come in pairs of a pk_ key and a display value. Some fields
 * have getters but no setters, so only Gson's reflection writes them.
 */
package com.zenronia.byz.model;

/**
 * 下拉选择用的基础数据（编号、名称等）。服务器返回的列表由Gson按字段名直接填入，
 * 字段名就是JSON的键，大写的几个（NAME、CODE、CNAME、DRUG_ID、DRUG_NAME）也是。
 */
public class BaseDataInfo {
	private String id;
	private String name;
	private String content;
	private String pk;
	private String vtype;//猪只类型
	/**
	 * pk_vtype has a setter, but vtype has only a getter, so the type label comes only from parsed
	 * JSON.
	 */
	private String pk_vtype;
	private String num;//数量
	private String state;//状态
	private String pk_state;
	private String bjmy;
	private String pk_bjmy;
	/**
	 * These upper-case fields must keep their exact names. Gson matches keys case-sensitively, so
	 * NAME and name are two separate fields.
	 */
	private String NAME;
	private String CODE;
	private String CNAME;
	private String DRUG_ID;//药品编号
	private String DRUG_NAME;//药品名称
	private String invname;//物料名称
	private String pk_invbasdoc;
	/**
	 * invnames and pk_invbasdocs form a second material name/key pair, separate from invname and
	 * pk_invbasdoc.
	 */
	private String invnames;
	private String pk_invbasdocs;
	private String unit;//单位
	/**
	 * scode has a setter but no getter here, so only serialization or reflection reads it back.
	 */
	private String scode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getVtype() {
		return vtype;
	}

	public String getPk_vtype() {
		return pk_vtype;
	}

	public void setPk_vtype(String pk_vtype) {
		this.pk_vtype = pk_vtype;
	}

	public String getNum() {
		return num;
	}

	public String getState() {
		return state;
	}

	public String getPk_state() {
		return pk_state;
	}

	public void setPk_state(String pk_state) {
		this.pk_state = pk_state;
	}

	public String getBjmy() {
		return bjmy;
	}

	public String getPk_bjmy() {
		return pk_bjmy;
	}

	public String getNAME() {
		return NAME;
	}

	public String getCODE() {
		return CODE;
	}

	public String getCNAME() {
		return CNAME;
	}

	public String getDRUG_ID() {
		return DRUG_ID;
	}

	public String getDRUG_NAME() {
		return DRUG_NAME;
	}

	public String getInvname() {
		return invname;
	}

	public void setInvname(String invname) {
		this.invname = invname;
	}

	public String getPk_invbasdoc() {
		return pk_invbasdoc;
	}

	public void setPk_invbasdoc(String pk_invbasdoc) {
		this.pk_invbasdoc = pk_invbasdoc;
	}

	public String getInvnames() {
		return invnames;
	}

	public String getPk_invbasdocs() {
		return pk_invbasdocs;
	}

	public void setPk_invbasdocs(String pk_invbasdocs) {
		this.pk_invbasdocs = pk_invbasdocs;
	}

	public String getUnit() {
		return unit;
	}

	public void setScode(String scode) {
		this.scode = scode;
	}
}
