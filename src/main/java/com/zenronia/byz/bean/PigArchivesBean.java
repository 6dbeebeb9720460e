/*
 * Describes a pig's archive record as a serializable bean and reuses the same class as a search
 * filter. The fields with the doubled pk_pk_ prefix, together with pk_tgsex and the
 * curptMin/curptMax pair, hold query conditions. The plain fields hold the values of a found
 * record, so a single instance can carry either role.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 
 * @ClassName PigArchivesBean.java
 * @Description 生猪档案
 * 
 */
public class PigArchivesBean implements Serializable {

	/**
	 * 生猪
	 */
	private static final long serialVersionUID = 1L;

	// 推广性别 birth(生日) srcno(代码) 本场品种/母猪胎次
	private String ingrp, infrm, pk_pigfarm, dbilldate, pk_state, pk_prest, curpt, birth, srcno, pk_vtype, pk_breed,
			pk_pigpen, cfarm, pk_yz_pd_archives,

			// 查找档案的条件字段
			pk_pk_pigpen, pk_pk_breed, pk_tgsex, pk_pk_vtype, curptMin, curptMax,

			tgsex;

	/**
	 * This getter and the ones after it, down to curptMax, belong to the search conditions. Each
	 * condition field sits beside a record field with a similar name, for example pk_pk_pigpen
	 * beside pk_pigpen. Set the condition field when building a query; setting the record field
	 * will not filter anything.
	 */
	public String getPk_pk_pigpen() {
		return pk_pk_pigpen;
	}

	public void setPk_pk_pigpen(String pk_pk_pigpen) {
		this.pk_pk_pigpen = pk_pk_pigpen;
	}

	public String getPk_pk_breed() {
		return pk_pk_breed;
	}

	public void setPk_pk_breed(String pk_pk_breed) {
		this.pk_pk_breed = pk_pk_breed;
	}

	public String getPk_tgsex() {
		return pk_tgsex;
	}

	public void setPk_tgsex(String pk_tgsex) {
		this.pk_tgsex = pk_tgsex;
	}

	public String getPk_pk_vtype() {
		return pk_pk_vtype;
	}

	public void setPk_pk_vtype(String pk_pk_vtype) {
		this.pk_pk_vtype = pk_pk_vtype;
	}

	/**
	 * The range bounds are strings, so nothing here checks that the minimum is at most the maximum
	 * or that either value is numeric. Either bound may be left null.
	 */
	public String getCurptMin() {
		return curptMin;
	}

	public void setCurptMin(String curptMin) {
		this.curptMin = curptMin;
	}

	public String getCurptMax() {
		return curptMax;
	}

	public void setCurptMax(String curptMax) {
		this.curptMax = curptMax;
	}

	/**
	 * This getter returns the key of the archive record itself; the other pk_ fields refer to
	 * other records.
	 */
	public String getPk_yz_pd_archives() {
		return pk_yz_pd_archives;
	}

	public void setPk_yz_pd_archives(String pk_yz_pd_archives) {
		this.pk_yz_pd_archives = pk_yz_pd_archives;
	}

	public String getPk_pigpen() {
		return pk_pigpen;
	}

	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
	}

	public String getCfarm() {
		return cfarm;
	}

	public void setCfarm(String cfarm) {
		this.cfarm = cfarm;
	}

	public String getPk_breed() {
		return pk_breed;
	}

	public void setPk_breed(String pk_breed) {
		this.pk_breed = pk_breed;
	}

	/**
	 * Tgsex is the record value, while pk_tgsex above is its search counterpart. The two are
	 * independent fields, and setting one never touches the other.
	 */
	public String getTgsex() {
		return tgsex;
	}

	public void setTgsex(String tgsex) {
		this.tgsex = tgsex;
	}

	public String getPk_vtype() {
		return pk_vtype;
	}

	public void setPk_vtype(String pk_vtype) {
		this.pk_vtype = pk_vtype;
	}

	public String getSrcno() {
		return srcno;
	}

	public void setSrcno(String srcno) {
		this.srcno = srcno;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	/**
	 * Curpt is the record's own value; searches filter on it through curptMin and curptMax
	 * instead.
	 */
	public String getCurpt() {
		return curpt;
	}

	public void setCurpt(String curpt) {
		this.curpt = curpt;
	}

	public String getPk_prest() {
		return pk_prest;
	}

	public void setPk_prest(String pk_prest) {
		this.pk_prest = pk_prest;
	}

	public String getPk_state() {
		return pk_state;
	}

	public void setPk_state(String pk_state) {
		this.pk_state = pk_state;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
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

}
