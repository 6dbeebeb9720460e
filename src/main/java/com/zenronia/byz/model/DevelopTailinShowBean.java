package com.zenronia.byz.model;

public class DevelopTailinShowBean {
	public String PIGFARM;//:"猪场",
	public String PIGFARM_ABBR; //猪场简称;
	public String SERINO;//:"批次号",
	public String PARITY;//:"母猪胎次",
	public String AMOUNT;// -1: 存活猪数
	public String NAME;// 拼音字母串
	/**
	 * PAGENUM and PAGESIZE are Integer and stay null until set. AMOUNT is a String, so it must be
	 * parsed before it is used as a number.
	 */
	public Integer PAGENUM;//页码
	public Integer PAGESIZE;//':'每页条数
	public String OPERID;//用户ID
}
