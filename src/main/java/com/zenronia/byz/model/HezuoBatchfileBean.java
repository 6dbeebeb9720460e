/*
 * Serializable record of one batch archive for a user. It holds ids, seedling time, breed and head
 * count, pen count, days raised, death count and weight, a feed figure, and create and modify
 * timestamps, plus pageNum and pageSize for paged requests. Getters and setters do no validation,
 * so negative counts or zero timestamps pass through unchanged. The record is listed by
 * HezuoBatchFileListRsp and nested in Hezuo_SaleBean.batchArchives.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class HezuoBatchfileBean implements Serializable {
	/**
	 * 合作猪档案实体
	 */
	private static final long serialVersionUID = 1L;
	
	private long hzyz_user_id;// 用户id
    private long hzyzBatchArchivesId;// 批次档案id
    private String batchNo;// 批次号
    /**
     * seedlingTime, createDate and lastModifyDate are longs, unlike the String dates in
     * HezuoPigDataBean, so they must be handled as numeric values; each stays 0 if never set.
     */
    private long seedlingTime;// 购种时间
    private String seedlingBreed;//购种品种
    private int seedlingCount;// 育苗个体数(头) 
    private int pigpenCount;// 猪舍个数(个)
    private int breeddays;// 饲养天数
    /**
     * isendbatch is a String flag, not a boolean, and no accepted values are enforced here.
     */
    private String isendbatch;// 是否结束 
    private int inday;// 入住变动天数 
    private int dieCount;// 死亡头数  
    /**
     * dieWeight and feedConsum are floats with single-precision rounding; for example, 0.1f is
     * stored as roughly 0.100000001.
     */
    private float dieWeight;// 死亡重量  
    private float feedConsum;// 料肉比 
    private long createDate;
    private long lastModifyDate;
    
    /**
     * pageNum and pageSize are paging values carried in the same object, not properties of the
     * batch; as ints they default to 0.
     */
    private int pageNum;//显示条数
    private int pageSize;//页码
    
    
	public long getHzyz_user_id() {
		return hzyz_user_id;
	}

	public void setHzyz_user_id(long hzyz_user_id) {
		this.hzyz_user_id = hzyz_user_id;
	}

	public long getHzyzBatchArchivesId() {
		return hzyzBatchArchivesId;
	}

	public void setHzyzBatchArchivesId(long hzyzBatchArchivesId) {
		this.hzyzBatchArchivesId = hzyzBatchArchivesId;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public long getSeedlingTime() {
		return seedlingTime;
	}

	public void setSeedlingTime(long seedlingTime) {
		this.seedlingTime = seedlingTime;
	}

	public String getSeedlingBreed() {
		return seedlingBreed;
	}

	public void setSeedlingBreed(String seedlingBreed) {
		this.seedlingBreed = seedlingBreed;
	}

	public int getSeedlingCount() {
		return seedlingCount;
	}

	public void setSeedlingCount(int seedlingCount) {
		this.seedlingCount = seedlingCount;
	}

	public int getPigpenCount() {
		return pigpenCount;
	}

	public void setPigpenCount(int pigpenCount) {
		this.pigpenCount = pigpenCount;
	}

	public int getBreeddays() {
		return breeddays;
	}

	public void setBreeddays(int breeddays) {
		this.breeddays = breeddays;
	}

	public String getIsendbatch() {
		return isendbatch;
	}

	public void setIsendbatch(String isendbatch) {
		this.isendbatch = isendbatch;
	}

	public int getInday() {
		return inday;
	}

	public void setInday(int inday) {
		this.inday = inday;
	}

	public int getDieCount() {
		return dieCount;
	}

	public void setDieCount(int dieCount) {
		this.dieCount = dieCount;
	}

	public float getDieWeight() {
		return dieWeight;
	}

	public void setDieWeight(float dieWeight) {
		this.dieWeight = dieWeight;
	}

	public float getFeedConsum() {
		return feedConsum;
	}

	public void setFeedConsum(float feedConsum) {
		this.feedConsum = feedConsum;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(long lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	
    
}
