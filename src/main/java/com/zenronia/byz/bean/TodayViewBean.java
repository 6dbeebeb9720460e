/*
 * Holds one news entry (key, title, date and body) as strings, each with a getter and setter that
 * pass the value through unchanged.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 首页今日看点bean
 * 
 *
 */
public class TodayViewBean implements Serializable {

	private static final long serialVersionUID = 1L;
	//主键
	private String pk_yz_pignews;
	
	//新闻标题
	private String title;

	//日期
	private String dbilldate;

	//内容
	private String body;

	public String getPk_yz_pignews() {
		return pk_yz_pignews;
	}

	public void setPk_yz_pignews(String pk_yz_pignews) {
		this.pk_yz_pignews = pk_yz_pignews;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The date is plain text, so sorting entries by date depends on the writer's format. The bean
	 * does not parse it.
	 */
	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
	
}
