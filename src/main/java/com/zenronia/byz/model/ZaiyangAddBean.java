/*
 * Serializable bean for one inspection record: a user id, paging fields, a batch number and time,
 * pig counts and states, pen readings and a list of photo attachments. Every record value is held
 * as a String, so nothing here parses, range-checks or enforces the documented choices; callers
 * must convert and validate them.
 */
package com.zenronia.byz.model;

import java.io.Serializable;
import java.util.List;

public class ZaiyangAddBean implements Serializable {

	/**
	 * The fixed UID keeps earlier serialized forms readable after fields change, so incompatible
	 * changes must be handled by hand.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive fields start at 0 when unset, so a zero user id or page value cannot be told apart
	 * from one that was never set.
	 */
	private long user_id;
	private int pageSize;
	private int pageNum;

	/**
	 * Null until set; the setter stores the caller's list reference, so later changes to that list
	 * show through this bean.
	 */
	private List<PhotoBean> routingAttachments;
	private String batchno;// 批次号
	private String routingTime;// 巡检时间
	private String converselyPigCount;// 倒仔猪数量
	private String coughPigCount;// 咳嗽猪数量
	private String redPigCount;// 发红猪数量
	/**
	 * The listed choices appear only in comments; any string, including null or empty, is
	 * accepted.
	 */
	private String allPigStatus;// 全部猪状态 可选值:僵,可/好,差
	private String dieReason;// 死亡原因 可选值:疾病, 挤压,打架
	/**
	 * Kept as text like the other counts, so "3" and "03" are different values here.
	 */
	private String dieCount;// 死亡数量
	private String pigpenHumidity;// 猪舍湿度
	private String pigpenTemperature;// 猪舍温度
	private String drinkWaterSpeed;// 饮水速度 可选值:慢,快,适宜

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public String getBatchno() {
		return batchno;
	}

	public void setBatchno(String batchno) {
		this.batchno = batchno;
	}

	public String getRoutingTime() {
		return routingTime;
	}

	public void setRoutingTime(String routingTime) {
		this.routingTime = routingTime;
	}

	public String getConverselyPigCount() {
		return converselyPigCount;
	}

	public void setConverselyPigCount(String converselyPigCount) {
		this.converselyPigCount = converselyPigCount;
	}

	public String getCoughPigCount() {
		return coughPigCount;
	}

	public void setCoughPigCount(String coughPigCount) {
		this.coughPigCount = coughPigCount;
	}

	public String getRedPigCount() {
		return redPigCount;
	}

	public void setRedPigCount(String redPigCount) {
		this.redPigCount = redPigCount;
	}

	public String getAllPigStatus() {
		return allPigStatus;
	}

	public void setAllPigStatus(String allPigStatus) {
		this.allPigStatus = allPigStatus;
	}

	public String getDieReason() {
		return dieReason;
	}

	public void setDieReason(String dieReason) {
		this.dieReason = dieReason;
	}

	public String getDieCount() {
		return dieCount;
	}

	public void setDieCount(String dieCount) {
		this.dieCount = dieCount;
	}

	public String getPigpenHumidity() {
		return pigpenHumidity;
	}

	public void setPigpenHumidity(String pigpenHumidity) {
		this.pigpenHumidity = pigpenHumidity;
	}

	public String getPigpenTemperature() {
		return pigpenTemperature;
	}

	public void setPigpenTemperature(String pigpenTemperature) {
		this.pigpenTemperature = pigpenTemperature;
	}

	public String getDrinkWaterSpeed() {
		return drinkWaterSpeed;
	}

	public void setDrinkWaterSpeed(String drinkWaterSpeed) {
		this.drinkWaterSpeed = drinkWaterSpeed;
	}

	public List<PhotoBean> getRoutingAttachments() {
		return routingAttachments;
	}

	public void setRoutingAttachments(List<PhotoBean> routingAttachments) {
		this.routingAttachments = routingAttachments;
	}

	/**
	 * Paging values are stored as given; zero or negative numbers are not rejected.
	 */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

}
