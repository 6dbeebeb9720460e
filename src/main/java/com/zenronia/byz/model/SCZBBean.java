/*
 * Holds one farm's key breeding indicators, every value a String, each behind a plain getter and
 * setter with no parsing or checks. Several field notes describe both a current-month and a
 * previous-month value within one field, yet each field is a single String. Any packing of the two
 * values into it is therefore decided by the code that fills the bean. The class is Serializable
 * with a fixed serialVersionUID.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**他的猪场 关键指标 JavaBean
 */
public class SCZBBean implements Serializable {
	/**
	 * Default serialization keys on field names and types, so renaming or retyping any field below
	 * breaks reading older serialized instances while this value stays 1.
	 */
	private static final long serialVersionUID = 1L;

	private String pk_pigfarm;//猪场code
	/**
	 * One String holds what its note calls this month's and last month's totals; nothing here
	 * splits it.
	 */
	private String matingCount;//配种总数  +  上个月"配种总数
	/**
	 * The note covers two alternative readings in one value: highest return to estrus, or over
	 * five months without return.
	 */
	private String returnMating;//返情最高 or 大于5个月未返情  +  返情最高 or 大于5个月未返情上个月
	private String weanIntervalDay;//断奶发情间隔
	/**
	 * Neither of these two sow counts has a previous-month part in its note.
	 */
	private String sevenDayMatingSowno;//7日内配种母猪
	private String pregnancySnowno;//已妊娠检查母猪
	/**
	 * Averages and ratios are stored as text, so their precision and units are whatever the filler
	 * supplied.
	 */
	private String averageParity;//平均胎次  +  平均胎次上个月
	private String survivalSmallPigCount;//存活小猪数  +  存活小猪数上个月
	private String averageTotalNum;//窝均总数  +  窝均总数上个月
	private String averageBrithSmallNum;//窝均产活仔数  +  窝均产活仔数上个月
	private String averageBirthweight;//窝均初生重 +  窝均初生重上个月
	/**
	 * Per the notes, the stillbirth and mummy ratio is split across two fields: this one holds the
	 * current month and mummyPercentage holds the previous one.
	 */
	private String deathPercentage;//死胎木乃伊比例
	private String mummyPercentage;//死胎木乃伊比例上个月
	private String pregnancyPercentage;//妊娠率  +  妊娠率上个月
	private String pregnancyIntervalDay;//妊娠间隔天数  +  妊娠间隔天数上个月
	/**
	 * Separate from survivalSmallPigCount; setting one does not update the other.
	 */
	private String aliveCount;//存活仔
	private String weanSownoCount;//断奶母猪数   +   断奶母猪数上个月
	private String weanSmallPigCount;//断奶小猪数  +  断奶小猪数上个月
	/**
	 * Per their notes, this field and weanSmallSownoYear hold weaned piglets per sow, per litter
	 * and per year. They are kept as given rather than computed from the counts here.
	 */
	private String weanSmallSownoNest;//断奶小猪/母猪/胎
	private String averageWeanDays;//平均哺乳天数  +  平均哺乳天数上个月
	private String weanSmallSownoYear;//断奶小猪/母猪/年
	/**
	 * Declared last, though its accessors sit between those for pregnancyIntervalDay and
	 * aliveCount; the order affects nothing.
	 */
	private String nestCount;//窝数

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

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
