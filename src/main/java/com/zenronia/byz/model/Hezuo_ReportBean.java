/*
 * Request body for the cooperative breeding report: a user id plus a start and end date.
 */
package com.zenronia.byz.model;

/**
 * 合作养殖报表查询的请求体，由Gson按字段名转成JSON
 */
public class Hezuo_ReportBean {
	/**
	 * A Long, so Gson writes it as a JSON number, and a null id is left out.
	 */
	private Long hzyz_user_id;//合作用户编号
	private String startTime;//开始日期
	private String endTime;//结束日期

	public void setHzyz_user_id(Long hzyz_user_id) {
		this.hzyz_user_id = hzyz_user_id;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
