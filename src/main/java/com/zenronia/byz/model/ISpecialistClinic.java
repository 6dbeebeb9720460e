package com.zenronia.byz.model;


import org.json.JSONObject;

public interface ISpecialistClinic {

	/**
	 * 专家门诊搜索
	 * @param pageInfo 页码
	 * @return
	 */
	public JSONObject serach(PageInfo pageInfo);
}
