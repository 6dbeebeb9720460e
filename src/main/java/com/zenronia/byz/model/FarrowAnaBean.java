/*
 * Serializable result row with uppercase public String fields for a date range, a sow count, and a
 * pen key and location.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 查询今日待产、临配
 * 
 */
public class FarrowAnaBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 是开始日期 */
	public String START_DATE;
	/** 是结束日期 */
	public String END_DATE;
	/** 母猪数量 */
	public String SOWS;
	/** 占舍位置 */
	public String TOFTBIRTH;
	/** 占舍主键 */
	public String PK_PIGPEN;
	/** 猪场主键 */
	public String PK_PIGFARM;

}
