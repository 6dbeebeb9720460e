/*
 * Holds feeding-record data as public fields that callers read and write directly, with no
 * accessors. The fields cover both query filters and returned row values.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 喂料记录
 */
public class RecfeedBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public String pk_yz_rd_feed;
	public String pk_pigfarm;   //猪场
	public String dbilldate;
	public String ts;
	public String pk_matnm;
	public String regnm;
	/**
	 * The weight bounds are strings; nothing here parses or orders them.
	 */
	public String weghtmin;
	public String weghtmax;

	//返回实体类
	public String matnm;
	public String unit;
	public String pk_pigpen;
	public String pigpen;
	public String weght;   //喂料量
	public String opername;//操作员
	public String feedtype;//饲喂类型
	public String dose;
	public String type;
	public String pk_state;
	public String state;//状态
	public String spec;
	public String invnameo;
	public String invtypeo;
	public String name;
	public String username;
	public String code;
	public String pk_yz_bd_recfeed;
	public String start_time;//开始时间
	public String end_time;//结束时间
	public String operid;//操作人
	public String userid;//用户
	public String vtype;//阶段
	/**
	 * The paging ints read as 0 until assigned.
	 */
	public int pageNum;
	public int pageSize;
	/**
	 * Separate from start_time and end_time; setting one pair leaves the other untouched.
	 */
	public String startDate;//开始时间
	public String endDate;//结束时间
	public String inventory;//存栏量
	public String user_id;

}
