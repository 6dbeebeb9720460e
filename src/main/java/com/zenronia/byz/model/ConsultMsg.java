/*
 * Row type for table consult_msg: one row per consultation id with its unread message count,
 * mapped through the column names given in the annotations.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.db.Column;
import com.zenronia.byz.db.Id;
import com.zenronia.byz.db.Table;

/**
 * 和移动客服人员沟通的未读消息数，按咨询编号cid保存到本地数据库(ConsultDBDao)
 */
@Table(name = "consult_msg")
public class ConsultMsg {
	/**
	 * id has neither a getter nor a setter here, so only the annotation-driven mapping reads or
	 * writes it.
	 */
	@Id
	@Column(name = "id")
	private int id;
	@Column(name = "cid")
	private int cid;//咨询编号
	@Column(name = "count")
	private int count;//未读消息数

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
