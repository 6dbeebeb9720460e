package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IBaseData{

	/**
	 * 查询负责人例表
	 * @param pk_pigfarm
	 * @return
	 */
	public JSONObject searchStaff(String pk_pigfarm);
	
	/**
	 * 通过猪耳号查询栏号
	 * @param eartage
	 * @return
	 */
	public JSONObject searchPigpen(String eartage);
	
	/**
	 * 查询所有的离场原因
	 * @param pk_pigfarm
	 * @return
	 */
	public JSONObject searchDielimtReason(String pk_pigfarm);
	
	/**
	 * 查询所有的栏位
	 * @param pk_pigfarm
	 * @return
	 */
	public JSONObject searchAllPigpen(String pk_pigfarm);
	
	/**
	 * 查询所有批次
	 * @param pk_pigfarm 养猪厂
	 * @return
	 */
	public JSONObject searchBth(String pk_pigfarm);
	
}
