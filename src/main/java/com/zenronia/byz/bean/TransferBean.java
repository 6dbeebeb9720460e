/*
 * Describes a pen transfer: source and target pens, batches and registration types, head count,
 * total weight, age in days, and per-animal counts, plus min/max pairs and category fields. The
 * class has only getters and setters that store each string as given, and no field is derived from
 * another. Several values appear in more than one form, such as inpen and pk_inpen, or otpen,
 * pk_otpen and pk_pigpen. Nothing keeps these in step, so a caller must set every form it later
 * reads.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 转栏
 * 
 *
 */
public class TransferBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pk_yz_sf_transfer;//转栏主键
	
	private String dbilldate;//单据日期
	
	private String indno;//转入栏位类型
	
	private String inpen;//转入栏位id
	
	private String incnt;//应转头数
	
	private String inwgt;//总重量
	
	private String inday;//日龄
	
	/**
	 * pk_pigpen, otpen and pk_otpen carry the same label but are separate fields. Setting one
	 * leaves the others null.
	 */
	private String pk_pigpen;//转出栏位id
	
	private String otpen;//转出栏位id
	
	private String inbth;//转入批次号
	
	private String otbth;//转出批次号
	
	private String invtype;//转入注册号
	
	private String otvtype;//转出注册号
	
	private String genct;//性别
	
	private String defct;//畸形
	
	private String iweak;//弱仔
	
	/**
	 * The type is free text, and the class does not restrict it to any fixed set of values.
	 */
	private String type;//类型

	private String pk_pigfarm;

	/**
	 * These are range bounds held as text, and no check keeps min at or below max. Comparing them
	 * as strings misorders numbers: "9".compareTo("10") is positive, so parse them before
	 * comparing.
	 */
	private String minIncnt;

	private String minInwgt;

	private String maxIncnt;

	private String maxInwgt;

	/**
	 * The id forms pk_invtype and pk_otvtype are independent of invtype and otvtype, so setting
	 * one does not fill the other.
	 */
	private String pk_invtype;

	private String pk_otvtype;

	private String pk_inpen;

	private String pk_otpen;//转出栏位id

	/**
	 * The category id and category name are separate strings. Nothing here checks that they belong
	 * together.
	 */
	private String pk_categories;

	private String categories;

	/**
	 * Like the count and weight bounds, the age bounds are text and are not ordered or validated.
	 * Parse them before any range test.
	 */
	private String indaymin;

	private String indaymax;

	
	public String getPk_categories() {
		return pk_categories;
	}

	public void setPk_categories(String pk_categories) {
		this.pk_categories = pk_categories;
	}

	public String getCategories() {
		return categories;
	}

	public void setCategories(String categories) {
		this.categories = categories;
	}

	public String getIndaymin() {
		return indaymin;
	}

	public void setIndaymin(String indaymin) {
		this.indaymin = indaymin;
	}

	public String getIndaymax() {
		return indaymax;
	}

	public void setIndaymax(String indaymax) {
		this.indaymax = indaymax;
	}

	public String getPk_inpen() {
		return pk_inpen;
	}

	public void setPk_inpen(String pk_inpen) {
		this.pk_inpen = pk_inpen;
	}

	public String getPk_invtype() {
		return pk_invtype;
	}

	public void setPk_invtype(String pk_invtype) {
		this.pk_invtype = pk_invtype;
	}

	public String getPk_otpen() {
		return pk_otpen;
	}

	public void setPk_otpen(String pk_otpen) {
		this.pk_otpen = pk_otpen;
	}

	public String getPk_otvtype() {
		return pk_otvtype;
	}

	public void setPk_otvtype(String pk_otvtype) {
		this.pk_otvtype = pk_otvtype;
	}

	public String getInbth() {
		return inbth;
	}

	public void setInbth(String inbth) {
		this.inbth = inbth;
	}

	public String getInvtype() {
		return invtype;
	}

	public void setInvtype(String invtype) {
		this.invtype = invtype;
	}

	public String getOtbth() {
		return otbth;
	}

	public void setOtbth(String otbth) {
		this.otbth = otbth;
	}

	public String getOtvtype() {
		return otvtype;
	}

	public void setOtvtype(String otvtype) {
		this.otvtype = otvtype;
	}

	public String getMinIncnt() {
		return minIncnt;
	}

	public void setMinIncnt(String minIncnt) {
		this.minIncnt = minIncnt;
	}

	public String getMinInwgt() {
		return minInwgt;
	}

	public void setMinInwgt(String minInwgt) {
		this.minInwgt = minInwgt;
	}

	public String getMaxIncnt() {
		return maxIncnt;
	}

	public void setMaxIncnt(String maxIncnt) {
		this.maxIncnt = maxIncnt;
	}

	public String getMaxInwgt() {
		return maxInwgt;
	}

	public void setMaxInwgt(String maxInwgt) {
		this.maxInwgt = maxInwgt;
	}

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getIndno() {
		return indno;
	}

	public void setIndno(String indno) {
		this.indno = indno;
	}

	public String getInpen() {
		return inpen;
	}

	public void setInpen(String inpen) {
		this.inpen = inpen;
	}

	public String getOtpen() {
		return otpen;
	}

	public void setOtpen(String otpen) {
		this.otpen = otpen;
	}

	public String getIncnt() {
		return incnt;
	}

	public void setIncnt(String incnt) {
		this.incnt = incnt;
	}

	public String getGenct() {
		return genct;
	}

	public void setGenct(String genct) {
		this.genct = genct;
	}

	public String getDefct() {
		return defct;
	}

	public void setDefct(String defct) {
		this.defct = defct;
	}

	public String getIweak() {
		return iweak;
	}

	public void setIweak(String iweak) {
		this.iweak = iweak;
	}

	public String getPk_yz_sf_transfer() {
		return pk_yz_sf_transfer;
	}

	public void setPk_yz_sf_transfer(String pk_yz_sf_transfer) {
		this.pk_yz_sf_transfer = pk_yz_sf_transfer;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getInwgt() {
		return inwgt;
	}

	public void setInwgt(String inwgt) {
		this.inwgt = inwgt;
	}

	public String getPk_pigpen() {
		return pk_pigpen;
	}

	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
	}

	public String getInday() {
		return inday;
	}

	public void setInday(String inday) {
		this.inday = inday;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}
