/*
 * Serializable description of a farm, with a plain getter and setter for each field. It holds
 * name, address, area, capacity, build date, site evaluation, pen count, a distance, an
 * environmental approval flag, a user level code, a breed code and create and modify times.
 * Numeric-looking values such as area, capacity, pen count and distance are Strings, and only the
 * build date is a long. Callers therefore parse or format these values themselves.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class HezuoPigDataBean implements Serializable{
	/**
	 * 猪场详细信息
	 */
	private static final long serialVersionUID = 1L;
	private String pigName;// 养猪场名称
	private String pigpenAddress;// 养猪场地址
	private String pigpenArea;// 猪场占地面积
	private String standcnt;// 可容纳猪只数
	private long pigpenBuildDate;// 猪场建设日期 
	private String pigpenStateEvaluate;// 猪场选址评价 
	private String pigpenCount;// 猪舍总数 
	private String distance;// 距离锻造间距离
	private String hasEnvirProtect;// 有无环保审批
	/**
	 * userLevel holds a code string; the existing comment lists 0, 1 and 2, but the setter accepts
	 * any value.
	 */
	private String userLevel;// 合作用户理想度类型（0(设备不足)，1(运输不足)，2(其他)）
	private String breedPigId;//畜种代码
	/**
	 * createDate and lastModifyDate are Strings here but longs in HezuoBatchfileBean, so moving
	 * dates between the two beans needs conversion.
	 */
	private String createDate;//创建时间
	private String lastModifyDate;//最后修改时间
	public String getBreedPigId() {
		return breedPigId;
	}
	public void setBreedPigId(String breedPigId) {
		this.breedPigId = breedPigId;
	}
	public String getPigpenAddress() {
		return pigpenAddress;
	}
	public void setPigpenAddress(String pigpenAddress) {
		this.pigpenAddress = pigpenAddress;
	}
	public String getPigpenArea() {
		return pigpenArea;
	}
	public void setPigpenArea(String pigpenArea) {
		this.pigpenArea = pigpenArea;
	}
	public String getStandcnt() {
		return standcnt;
	}
	public void setStandcnt(String standcnt) {
		this.standcnt = standcnt;
	}
	public long getPigpenBuildDate() {
		return pigpenBuildDate;
	}
	public void setPigpenBuildDate(long pigpenBuildDate) {
		this.pigpenBuildDate = pigpenBuildDate;
	}
	public String getPigpenStateEvaluate() {
		return pigpenStateEvaluate;
	}
	public void setPigpenStateEvaluate(String pigpenStateEvaluate) {
		this.pigpenStateEvaluate = pigpenStateEvaluate;
	}
	public String getPigpenCount() {
		return pigpenCount;
	}
	public void setPigpenCount(String pigpenCount) {
		this.pigpenCount = pigpenCount;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getHasEnvirProtect() {
		return hasEnvirProtect;
	}
	public void setHasEnvirProtect(String hasEnvirProtect) {
		this.hasEnvirProtect = hasEnvirProtect;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getLastModifyDate() {
		return lastModifyDate;
	}
	public void setLastModifyDate(String lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
	public String getPigName() {
		return pigName;
	}
	public void setPigName(String pigName) {
		this.pigName = pigName;
	}
	public String getUserLevel() {
		return userLevel;
	}
	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}
	
}
