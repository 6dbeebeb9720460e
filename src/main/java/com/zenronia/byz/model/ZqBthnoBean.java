/*
 * Plain holder of five string fields, all public, so they can be read and written directly or
 * through the accessors, which add no checks.
 */
package com.zenronia.byz.model;

public class ZqBthnoBean {
	//pkPigpen:猪舍主键
	//cname:猪舍名称
	//incnt:出栏头数
	//otbth:批次号
	//pk_otbth:出栏主键
	
	public String pkPigpen;
	

	public String cname;
	/**
	 * Even the head count is stored as text and is never parsed here.
	 */
	public String incnt;
	public String otbth;
	public String pk_otbth;
	public String getPkPigpen() {
		return pkPigpen;
	}
	public void setPkPigpen(String pkPigpen) {
		this.pkPigpen = pkPigpen;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getIncnt() {
		return incnt;
	}
	public void setIncnt(String incnt) {
		this.incnt = incnt;
	}
	public String getOtbth() {
		return otbth;
	}
	public void setOtbth(String otbth) {
		this.otbth = otbth;
	}
	public String getPk_otbth() {
		return pk_otbth;
	}
	public void setPk_otbth(String pk_otbth) {
		this.pk_otbth = pk_otbth;
	} 

}
