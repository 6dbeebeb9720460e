/*
 * Records one pregnancy check as a serializable bean. Several concepts appear twice, once as a key
 * or id field and once as a display field, and callers must fill the pair they need. The pairs are
 * pk_actor and actor, pk_abort and abort, and pk_pigpen and pigpen_id.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 
 * @ClassName PregnancyBean.java
 * @Description 查询妊娠检查
 * 
 */
public class PregnancyBean implements Serializable {
	// 妊娠检查
	private static final long serialVersionUID = 1L;
	// pk_yz_qc_pregnancy(主键) pk_pigpen(猪栏) pk_actor(检查人员) abort(流产单据ID)
	// 单据日期 繁殖猪ID parit 胎次
	private String pk_yz_qc_pregnancy, pk_pigpen, pk_actor, actor, abort, dbilldate, sowno, pk_pigfarm, pigpen_id,
			pk_abort;
	/**
	 * Parit is the only primitive field, so an unset bean reports 0 here, while every unset string
	 * field reports null. A 0 therefore cannot be told apart from a value that was never set.
	 */
	private int parit;

	/**
	 * Pigpen_id is stored separately from pk_pigpen, and no code here keeps the two in sync.
	 */
	public String getPigpen_id() {
		return pigpen_id;
	}

	public void setPigpen_id(String pigpen_id) {
		this.pigpen_id = pigpen_id;
	}

	/**
	 * Pk_abort is kept apart from the abort string, and setting one leaves the other unchanged.
	 */
	public String getPk_abort() {
		return pk_abort;
	}

	public void setPk_abort(String pk_abort) {
		this.pk_abort = pk_abort;
	}

	public String getPk_actor() {
		return pk_actor;
	}

	public void setPk_actor(String pk_actor) {
		this.pk_actor = pk_actor;
	}

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getPk_yz_qc_pregnancy() {
		return pk_yz_qc_pregnancy;
	}

	public void setPk_yz_qc_pregnancy(String pk_yz_qc_pregnancy) {
		this.pk_yz_qc_pregnancy = pk_yz_qc_pregnancy;
	}

	/**
	 * Actor is separate from pk_actor, so filling the key does not fill the name, or the other way
	 * round.
	 */
	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getSowno() {
		return sowno;
	}

	public void setSowno(String sowno) {
		this.sowno = sowno;
	}

	public int getParit() {
		return parit;
	}

	public void setParit(int parit) {
		this.parit = parit;
	}

	public String getPk_pigpen() {
		return pk_pigpen;
	}

	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
	}

	public String getAbort() {
		return abort;
	}

	public void setAbort(String abort) {
		this.abort = abort;
	}

}
