/*
 * Holds a production archive record as String fields behind getters and setters, and implements
 * Serializable. After the basic identity fields, the field comments group the rest into stages:
 * breeding pig, birth counts and weaning. Numbered names such as pkPigpen1 to pkPigpen4, actor1
 * and actor2, and dbillDate1 to dbillDate3 keep a separate pen, operator and date for each stage.
 * Setting one stage's value therefore never changes another's.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class ProductionArchives implements Serializable {

	/**
	 * Fixed serialization version; changing it breaks deserialization of instances stored under
	 * the old value.
	 */
	private static final long serialVersionUID = 1L;

	private String pkPigfarm;
	private String pkPigpen;
	private String cfarm;
	private String pkBreed;
	private String curpt;
	private String pkState;
	private String birth;
	private String infrm;
	private String ingrp;
	private String voperatorId;
	/**
	 * The unsuffixed date belongs to the basic block; the numbered dbillDate1 to dbillDate3 hold
	 * the later stage dates.
	 */
	private String dbillDate;
	/**
	 * Begins the breeding-stage fields; the numbered fields that follow are per-stage copies of
	 * pen, operator and date.
	 */
	private String boarCfarm;     //种猪
	private String actor;
	private String  pkPigpen1;
	private String dbillDate1;
	private String abort;
	private String actor1;
	private String pkPigpen2;
	private String dbillDate2; 
	/**
	 * The birth counts are strings, so they must be parsed before any arithmetic; null means not
	 * set rather than zero.
	 */
	private String ilive;	//生活数
	private String idith;    //已产死胎数
	private String iweak;		//已产弱仔数
	private String imumy;	//已产木乃伊数
	private String iderm;	//已产畸形数
	private String bthno;//出生窝
	/**
	 * In the weaning block, actor2, pkPigpen3 and dbillDate3 go together, so the suffix numbers of
	 * pen and date do not match the operator's.
	 */
	private String actor2;//断奶操作人
	private String  pkPigpen3;//断奶猪舍
	private String dbillDate3;//断奶日期
	/**
	 * Weaning litter count, piglet count and weight are also strings, so a value such as 10
	 * arrives as the text 10 and needs parsing.
	 */
	private String wncnt;//断奶窝数
	private String fosterling;//断奶仔猪数
	private String weawt;//断奶重量
	/**
	 * This transfer-in pen id has no matching date or operator field of its own.
	 */
	private String pkPigpen4;//转入猪舍ID
	
	
	
	public String getPkPigfarm() {
		return pkPigfarm;
	}
	public void setPkPigfarm(String pkPigfarm) {
		this.pkPigfarm = pkPigfarm;
	}
	
	
	
	public String getPkPigpen() {
		return pkPigpen;
	}
	public void setPkPigpen(String pkPigpen) {
		this.pkPigpen = pkPigpen;
	}
	public String getCfarm() {
		return cfarm;
	}
	public void setCfarm(String cfarm) {
		this.cfarm = cfarm;
	}
	public String getPkBreed() {
		return pkBreed;
	}
	public void setPkBreed(String pkBreed) {
		this.pkBreed = pkBreed;
	}
	public String getCurpt() {
		return curpt;
	}
	public void setCurpt(String curpt) {
		this.curpt = curpt;
	}
	public String getPkState() {
		return pkState;
	}
	public void setPkState(String pkState) {
		this.pkState = pkState;
	}
	public String getBirth() {
		return birth;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
	public String getInfrm() {
		return infrm;
	}
	public void setInfrm(String infrm) {
		this.infrm = infrm;
	}
	public String getIngrp() {
		return ingrp;
	}
	public void setIngrp(String ingrp) {
		this.ingrp = ingrp;
	}
	public String getVoperatorId() {
		return voperatorId;
	}
	public void setVoperatorId(String voperatorId) {
		this.voperatorId = voperatorId;
	}
	public String getDbillDate() {
		return dbillDate;
	}
	public void setDbillDate(String dbillDate) {
		this.dbillDate = dbillDate;
	}
	public String getBoarCfarm() {
		return boarCfarm;
	}
	public void setBoarCfarm(String boarCfarm) {
		this.boarCfarm = boarCfarm;
	}
	public String getActor() {
		return actor;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public String getPkPigpen1() {
		return pkPigpen1;
	}
	public void setPkPigpen1(String pkPigpen1) {
		this.pkPigpen1 = pkPigpen1;
	}
	public String getDbillDate1() {
		return dbillDate1;
	}
	public void setDbillDate1(String dbillDate1) {
		this.dbillDate1 = dbillDate1;
	}
	public String getAbort() {
		return abort;
	}
	public void setAbort(String abort) {
		this.abort = abort;
	}
	public String getActor1() {
		return actor1;
	}
	public void setActor1(String actor1) {
		this.actor1 = actor1;
	}
	public String getPkPigpen2() {
		return pkPigpen2;
	}
	public void setPkPigpen2(String pkPigpen2) {
		this.pkPigpen2 = pkPigpen2;
	}
	public String getDbillDate2() {
		return dbillDate2;
	}
	public void setDbillDate2(String dbillDate2) {
		this.dbillDate2 = dbillDate2;
	}
	public String getIlive() {
		return ilive;
	}
	public void setIlive(String ilive) {
		this.ilive = ilive;
	}
	public String getIdith() {
		return idith;
	}
	public void setIdith(String idith) {
		this.idith = idith;
	}
	public String getIweak() {
		return iweak;
	}
	public void setIweak(String iweak) {
		this.iweak = iweak;
	}
	public String getImumy() {
		return imumy;
	}
	public void setImumy(String imumy) {
		this.imumy = imumy;
	}
	public String getIderm() {
		return iderm;
	}
	public void setIderm(String iderm) {
		this.iderm = iderm;
	}
	public String getBthno() {
		return bthno;
	}
	public void setBthno(String bthno) {
		this.bthno = bthno;
	}
	public String getActor2() {
		return actor2;
	}
	public void setActor2(String actor2) {
		this.actor2 = actor2;
	}
	public String getPkPigpen3() {
		return pkPigpen3;
	}
	public void setPkPigpen3(String pkPigpen3) {
		this.pkPigpen3 = pkPigpen3;
	}
	public String getDbillDate3() {
		return dbillDate3;
	}
	public void setDbillDate3(String dbillDate3) {
		this.dbillDate3 = dbillDate3;
	}
	public String getWncnt() {
		return wncnt;
	}
	public void setWncnt(String wncnt) {
		this.wncnt = wncnt;
	}
	public String getFosterling() {
		return fosterling;
	}
	public void setFosterling(String fosterling) {
		this.fosterling = fosterling;
	}
	public String getWeawt() {
		return weawt;
	}
	public void setWeawt(String weawt) {
		this.weawt = weawt;
	}
	public String getPkPigpen4() {
		return pkPigpen4;
	}
	public void setPkPigpen4(String pkPigpen4) {
		this.pkPigpen4 = pkPigpen4;
	}
}
