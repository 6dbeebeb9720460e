/*
 * Plain Serializable holder of one article, with its title, category, body and user id, all kept
 * as Strings without checks.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 养猪学堂文章
 */
public class PigSchoolBean implements Serializable {
	/**
	 * A fixed version of 1 keeps stored instances readable when fields change.
	 */
	private static final long serialVersionUID = 1L;
	private String title;//标题
	private String category;//分类
	private String body;//内容
	private String userid;//用户编号

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
