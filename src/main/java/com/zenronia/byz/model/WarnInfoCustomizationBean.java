/*
 * Serializable holder of sixteen String fields tied to a user and a pig farm. The accessors do no
 * validation or conversion, so values come back exactly as they were set, null included.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and copies serialized before that no longer load.
 */
public class WarnInfoCustomizationBean implements Serializable {

	private String user_id;
	private String pk_pigfarm;//养猪场
	private String fq;//发情
	private String kh;
	private String lc;//流产
	private String lxts;
	private String zcz;
	private String zzttrl;
	/**
	 * The existing note describes an age, but the value is kept as text, so code that compares it
	 * has to parse it and handle null or non-numeric strings itself.
	 */
	private String hbwfq;//后备未发情日龄
	private String zzwfq;
	
	/**
	 * These six fields form pairs that differ only in their last letter, for example dntse and
	 * dntss. Each field has its own setter, so nothing keeps the two halves of a pair in step.
	 */
	private String dntse;
	private String hytse;
	private String rjtse;
	private String dntss;
	private String hytss;
	private String rjtss;
	
	public String getRjtse() {
		return rjtse;
	}
	public void setRjtse(String rjtse) {
		this.rjtse = rjtse;
	}
	public String getDntse() {
		return dntse;
	}
	public void setDntse(String dntse) {
		this.dntse = dntse;
	}
	public String getHytse() {
		return hytse;
	}
	public void setHytse(String hytse) {
		this.hytse = hytse;
	}
	public String getHytss() {
		return hytss;
	}
	public void setHytss(String hytss) {
		this.hytss = hytss;
	}
	public String getDntss() {
		return dntss;
	}
	public void setDntss(String dntss) {
		this.dntss = dntss;
	}
	public String getRjtss() {
		return rjtss;
	}
	public void setRjtss(String rjtss) {
		this.rjtss = rjtss;
	}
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
	public String getFq() {
		return fq;
	}
	public void setFq(String fq) {
		this.fq = fq;
	}
	public String getKh() {
		return kh;
	}
	public void setKh(String kh) {
		this.kh = kh;
	}
	public String getLc() {
		return lc;
	}
	public void setLc(String lc) {
		this.lc = lc;
	}
	public String getLxts() {
		return lxts;
	}
	public void setLxts(String lxts) {
		this.lxts = lxts;
	}
	public String getZcz() {
		return zcz;
	}
	public void setZcz(String zcz) {
		this.zcz = zcz;
	}
	public String getZzwfq() {
		return zzwfq;
	}
	public void setZzwfq(String zzwfq) {
		this.zzwfq = zzwfq;
	}
	public String getZzttrl() {
		return zzttrl;
	}
	public void setZzttrl(String zzttrl) {
		this.zzttrl = zzttrl;
	}
	public String getHbwfq() {
		return hbwfq;
	}
	public void setHbwfq(String hbwfq) {
		this.hbwfq = hbwfq;
	}
	
}
