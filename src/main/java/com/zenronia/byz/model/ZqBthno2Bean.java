/*
 * Plain holder of five string fields (pkPigpen, cname, incnt, inbth, pk_inbth). It has the same
 * shape as ZqBthnoBean, with inbth and pk_inbth in place of otbth and pk_otbth. The fields are
 * public, so the getters and setters are optional.
 */
package com.zenronia.byz.model;

public class ZqBthno2Bean {
	public String pkPigpen;
	

	public String cname;
	public String incnt;
	public String inbth;
	public String pk_inbth;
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
	public String getInbth() {
		return inbth;
	}
	public void setInbth(String inbth) {
		this.inbth = inbth;
	}
	public String getPk_inbth() {
		return pk_inbth;
	}
	public void setPk_inbth(String pk_inbth) {
		this.pk_inbth = pk_inbth;
	}

}
