package com.zenronia.byz.model;

import com.zenronia.byz.bean.PigSchoolBean;

import org.json.JSONObject;

public interface IPigSchool {

	/**
	 * 获取养猪学堂列表
	 * @param startTime 起始日期
	 * @param endTime 结束日期
	 * @param pageInfo 页码
	 * @return
	 */
	public JSONObject serach(PigSchoolBean bean, String startTime, String endTime, PageInfo pageInfo);
}
