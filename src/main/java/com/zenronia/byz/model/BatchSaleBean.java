package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 小猪批量销售接口
 * 
 */
public class BatchSaleBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String cfarm;// 所属单位
	public String pk_pigfarm;// 猪场名称
	public String tocnt;// 总数量
	public String phone;// 联系电话
	public String customer;// 客户名称
	public String dbilldate;// 销售日期
	public String price;// 价格
	public String towgt;// 总重量
	/**
	 * These are boxed Integers, so they stay null until set, unlike an int field, which starts at
	 * 0.
	 */
	public Integer pageNum;//当前页数1
	public Integer pageSize;//分页的数量
	
	
	public String user_id;// 操作人

	

}
