/*
 * Carries one in-pen batch row as a serializable record of five string fields with plain
 * accessors. A field keeps null until its setter is called.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 
 * @ClassName JSCLSBean.java
 * @Description 查询在栏生数据实体
 * 
 */
public class JSCLSBean implements Serializable {

	/**
	 * 实体
	 */
	private static final long serialVersionUID = 1L;
	// ( 产品定义 产品批次号 日龄 数量 猪舍 猪舍)
	private String pk_pigfarm, num, bthno, inday, pig_pen;

	public String getPig_pen() {
		return pig_pen;
	}

	public void setPig_pen(String pig_pen) {
		this.pig_pen = pig_pen;
	}

	public String getBthno() {
		return bthno;
	}

	public void setBthno(String bthno) {
		this.bthno = bthno;
	}

	/**
	 * The day-age arrives as text and is never parsed or checked here, so ordering or comparing by
	 * age needs a numeric conversion first.
	 */
	public String getInday() {
		return inday;
	}

	public void setInday(String inday) {
		this.inday = inday;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

}
