/*
 * Carries a sow number and farm key for a statistics query; without a declared serialVersionUID,
 * Java derives one from the class structure.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

// 离奶，断奶统计查询
public class DielimtTypeStateBean implements Serializable {

	/**
	 * 母猪号
	 */
	private String indno;
	/**
	 * 猪场主键
	 */
	private String pk_pigfarm;

	public String getIndno() {
		return indno;
	}

	public void setIndno(String indno) {
		this.indno = indno;
	}

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}
}
