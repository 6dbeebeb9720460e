package com.zenronia.byz.model;

import com.zenronia.byz.bean.TodayViewBean;

import org.json.JSONObject;

public interface ITodayView {

	/**
	 * 每天报表查询
	 * @param bean 搜索条件
	 * @param startTime 起始日期
	 * @param endTime 结束日期
	 * @param pageInfo 页码 起始页和条数
	 * @return
	 */
	public JSONObject serach(TodayViewBean bean, String startTime, String endTime, PageInfo pageInfo);
}
