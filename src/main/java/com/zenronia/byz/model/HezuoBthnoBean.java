/*
 * Pairs a user id with one batch number; the fields are public and also have accessors, and both
 * routes change the same state.
 */
package com.zenronia.byz.model;

/**
 * 批次获取批次号BEAN
 *
 */
public class HezuoBthnoBean {

	public long hzyz_user_id;// 用户id
    public String batchNo;// 批次号
    
	public long getHzyz_user_id() {
		return hzyz_user_id;
	}
	public void setHzyz_user_id(long hzyz_user_id) {
		this.hzyz_user_id = hzyz_user_id;
	}
	public String getBatchNo() {
		return batchNo;
	}
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}
	
    
}
