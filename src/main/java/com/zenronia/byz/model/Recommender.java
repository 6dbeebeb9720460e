/*
 * Holds a pkYzPdAdmin key and a nikename string, each reached through a plain getter and setter
 * with no checks.
 */
package com.zenronia.byz.model;

public class Recommender {
	private String pkYzPdAdmin;
	private String nikename;
	
	public String getPkYzPdAdmin() {
		return pkYzPdAdmin;
	}
	public void setPkYzPdAdmin(String pkYzPdAdmin) {
		this.pkYzPdAdmin = pkYzPdAdmin;
	}
	public String getNikename() {
		return nikename;
	}
	public void setNikename(String nikename) {
		this.nikename = nikename;
	}
}
