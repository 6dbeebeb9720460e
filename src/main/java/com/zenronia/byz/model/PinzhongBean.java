/*
 * Breed entry with a name and a key, reachable both as public fields and through accessors that
 * touch the same fields.
 */
package com.zenronia.byz.model;

public class PinzhongBean {

	public String cname;
	public String pkYzBdBreed;
	public String getPkYzBdBreed() {
		return pkYzBdBreed;
	}
	public void setPkYzBdBreed(String pkYzBdBreed) {
		this.pkYzBdBreed = pkYzBdBreed;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname=cname;
	}
}
