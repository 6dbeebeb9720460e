/*
 * One row of the user_consult_msg table, holding the unread message count for one user uid, with
 * each field mapped to a column by its annotation.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.db.Column;
import com.zenronia.byz.db.Id;
import com.zenronia.byz.db.Table;

/**
 * 用户咨询的未读消息数，按用户编号uid保存到本地数据库(UserConsultDBDao)
 */
@Table(name = "user_consult_msg")
public class UserConsultMsg {
	@Id
	@Column(name = "id")
	private int id;
	@Column(name = "uid")
	private String uid;//用户编号
	@Column(name = "count")
	private int count;//未读消息数

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
