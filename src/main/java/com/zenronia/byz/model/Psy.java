/*
 * Carries figures for one organization, identified by orgId and orgName, on a given day. The
 * counts are ints and psylv is a String, each behind a getter and setter with no logic between
 * them.
 */
package com.zenronia.byz.model;

/**
 * 不同阶段实体
 * 
 */
public class Psy {

	/**
	 * Plain int, so an unset value and a real zero both read as 0.
	 */
	private int day;
	private String orgId;
	private String orgName;
	private int duannais;
	private int duannaimuzhu;
	/**
	 * Stored as text, so any formatting stays exactly as supplied; unlike the int counts, it is
	 * null when unset.
	 */
	private String psylv;
	private int fenmian;
	private int speizhong;
	private String userId;
	

	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
	public String getPsylv() {
		return psylv;
	}
	public void setPsylv(String psylv) {
		this.psylv = psylv;
	}
	public int getFenmian() {
		return fenmian;
	}
	public void setFenmian(int fenmian) {
		this.fenmian = fenmian;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public int getDuannais() {
		return duannais;
	}
	public void setDuannais(int duannais) {
		this.duannais = duannais;
	}
	public int getDuannaimuzhu() {
		return duannaimuzhu;
	}
	public void setDuannaimuzhu(int duannaimuzhu) {
		this.duannaimuzhu = duannaimuzhu;
	}
	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}
	public int getSpeizhong() {
		return speizhong;
	}
	public void setSpeizhong(int speizhong) {
		this.speizhong = speizhong;
	}

}
