/*
 * Holds one farm's production indicators as a flat set of text values, grouped by the in-class
 * comments into mating, pregnancy check, farrowing and weaning figures. Each field has a getter
 * and setter that store and return the string unchanged, with no conversion or checks. Counts,
 * averages and percentages are all typed as String, so the code that fills or reads the bean does
 * any formatting and numeric parsing. Fields stay null until their setter runs.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 生产指标相关实体类
 * 
 *
 */

public class SCZBBean implements Serializable {

	/**
	 * The serialization version is fixed at 1. Adding or removing a field therefore keeps older
	 * serialized copies readable, and a field absent from the stream comes back null.
	 */
	private static final long serialVersionUID = 1L;

	//猪场主键
	private String pk_pigfarm;
	//发情配种相关
	//本月备配舍外经产母猪
	private String matingCount;
	//非生产天数回复配种（配种后7天非生产）
	private String returnMating;
	//断奶至配种间隔天数
	private String weanIntervalDay;
	//已发情七天未配种房统猪号
	private String sevenDayMatingSowno;
	//妊娠鉴定相关
	//后备母猪未妊娠房统猪号
	private String pregnancySnowno;
	//已配待产母猪平均胎次
	private String averageParity;
	//分娩相关
	//最近一个月存活仔猪数
	private String survivalSmallPigCount;
	//胎均总产数（近一年）
	private String averageTotalNum;
	//胎均产活仔数（近一年）
	private String averageBrithSmallNum;
	//胎均出生窝重（kg）
	private String averageBirthweight;
	//总死亡率
	private String deathPercentage;
	//死木乃伊率
	private String mummyPercentage;
	//妊娠率(连续产仔数2窝以上、最近一年、产仔月头一天-末一天)
	private String pregnancyPercentage;
	//空怀天数（本月离配天数平均（15-45天）、自然农业周期）
	private String pregnancyIntervalDay;
	//巢数
	private String nestCount;
	//断奶相关（近一月）
	//在舍存活仔猪
	private String aliveCount;
	//断奶母猪数量
	private String weanSownoCount;
	//断奶仔猪数量
	private String weanSmallPigCount;
	//断奶仔猪头数/巢（次母猪）
	private String weanSmallSownoNest;
	//平均断奶日龄（天）
	private String averageWeanDays;
	//断奶母猪头数/年
	private String weanSmallSownoYear;
	/**
	 * The farm key is an ordinary string field. Nothing ties the indicator values to it, so
	 * reusing one instance for another farm means resetting both the key and the figures.
	 */
	public String getPk_pigfarm() {
		return pk_pigfarm;
	}
	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}
	/**
	 * Returns the text exactly as stored. A value such as "12" must be parsed by the reader, and a
	 * null means the setter was never called.
	 */
	public String getMatingCount() {
		return matingCount;
	}
	public void setMatingCount(String matingCount) {
		this.matingCount = matingCount;
	}
	public String getReturnMating() {
		return returnMating;
	}
	public void setReturnMating(String returnMating) {
		this.returnMating = returnMating;
	}
	public String getWeanIntervalDay() {
		return weanIntervalDay;
	}
	public void setWeanIntervalDay(String weanIntervalDay) {
		this.weanIntervalDay = weanIntervalDay;
	}
	public String getSevenDayMatingSowno() {
		return sevenDayMatingSowno;
	}
	public void setSevenDayMatingSowno(String sevenDayMatingSowno) {
		this.sevenDayMatingSowno = sevenDayMatingSowno;
	}
	/**
	 * The accessors follow the field's spelling "Snowno", unlike sevenDayMatingSowno.
	 * JavaBeans-style binding by property name must use pregnancySnowno.
	 */
	public String getPregnancySnowno() {
		return pregnancySnowno;
	}
	public void setPregnancySnowno(String pregnancySnowno) {
		this.pregnancySnowno = pregnancySnowno;
	}
	public String getAverageParity() {
		return averageParity;
	}
	public void setAverageParity(String averageParity) {
		this.averageParity = averageParity;
	}
	public String getSurvivalSmallPigCount() {
		return survivalSmallPigCount;
	}
	public void setSurvivalSmallPigCount(String survivalSmallPigCount) {
		this.survivalSmallPigCount = survivalSmallPigCount;
	}
	public String getAverageTotalNum() {
		return averageTotalNum;
	}
	public void setAverageTotalNum(String averageTotalNum) {
		this.averageTotalNum = averageTotalNum;
	}
	/**
	 * The property name here is averageBrithSmallNum, and binding by name must match that
	 * spelling.
	 */
	public String getAverageBrithSmallNum() {
		return averageBrithSmallNum;
	}
	public void setAverageBrithSmallNum(String averageBrithSmallNum) {
		this.averageBrithSmallNum = averageBrithSmallNum;
	}
	public String getAverageBirthweight() {
		return averageBirthweight;
	}
	public void setAverageBirthweight(String averageBirthweight) {
		this.averageBirthweight = averageBirthweight;
	}
	/**
	 * Percentage fields hold whatever text the writer supplies. Whether a value reads "3.5" or
	 * "3.5%" is not normalized here.
	 */
	public String getDeathPercentage() {
		return deathPercentage;
	}
	public void setDeathPercentage(String deathPercentage) {
		this.deathPercentage = deathPercentage;
	}
	public String getMummyPercentage() {
		return mummyPercentage;
	}
	public void setMummyPercentage(String mummyPercentage) {
		this.mummyPercentage = mummyPercentage;
	}
	public String getPregnancyPercentage() {
		return pregnancyPercentage;
	}
	public void setPregnancyPercentage(String pregnancyPercentage) {
		this.pregnancyPercentage = pregnancyPercentage;
	}
	public String getPregnancyIntervalDay() {
		return pregnancyIntervalDay;
	}
	public void setPregnancyIntervalDay(String pregnancyIntervalDay) {
		this.pregnancyIntervalDay = pregnancyIntervalDay;
	}
	public String getNestCount() {
		return nestCount;
	}
	public void setNestCount(String nestCount) {
		this.nestCount = nestCount;
	}
	public String getAliveCount() {
		return aliveCount;
	}
	public void setAliveCount(String aliveCount) {
		this.aliveCount = aliveCount;
	}
	/**
	 * The weaning counts are stored independently of one another. Setting weanSmallPigCount to
	 * "100" and weanSownoCount to "10" does not fill weanSmallSownoNest with "10"; the caller sets
	 * it itself.
	 */
	public String getWeanSownoCount() {
		return weanSownoCount;
	}
	public void setWeanSownoCount(String weanSownoCount) {
		this.weanSownoCount = weanSownoCount;
	}
	public String getWeanSmallPigCount() {
		return weanSmallPigCount;
	}
	public void setWeanSmallPigCount(String weanSmallPigCount) {
		this.weanSmallPigCount = weanSmallPigCount;
	}
	public String getWeanSmallSownoNest() {
		return weanSmallSownoNest;
	}
	public void setWeanSmallSownoNest(String weanSmallSownoNest) {
		this.weanSmallSownoNest = weanSmallSownoNest;
	}
	public String getAverageWeanDays() {
		return averageWeanDays;
	}
	public void setAverageWeanDays(String averageWeanDays) {
		this.averageWeanDays = averageWeanDays;
	}
	public String getWeanSmallSownoYear() {
		return weanSmallSownoYear;
	}
	public void setWeanSmallSownoYear(String weanSmallSownoYear) {
		this.weanSmallSownoYear = weanSmallSownoYear;
	}
	
}
