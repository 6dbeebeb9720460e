/*
 * Holds one row of counts for a pen (batch number, day, quantity and pen id) plus the farm key,
 * all as strings with plain accessors and no validation.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * Production Basic Information Class<br>
 * 生产存栏猪舍实体类
 */
public class JSCLSBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String pk_pigfarm;
	//批次号
    private String bthno;                            
    //统计日期 到天
    private String inday;
    //数量
    private String num;
    //猪舍id
	private String pig_pen;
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
	public String getInday() {
		return inday;
	}
	public void setInday(String inday) {
		this.inday = inday;
	}
	/**
	 * num is kept as text, so callers must parse it before adding counts; a non-numeric value
	 * fails only there.
	 */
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
