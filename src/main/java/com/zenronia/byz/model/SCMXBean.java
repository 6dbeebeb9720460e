/*
 * Holds one farm's daily production counts as strings, keyed by pk_pigfarm. Each count is reached
 * through a plain getter and setter, and serialVersionUID is fixed at 1.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**他的猪场 生产明细 JavaBean
 */
public class SCMXBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pk_pigfarm;//猪场code
	/**
	 * The counts are strings, so no numeric parsing or range check happens here.
	 */
	private String breedingCount;//当日配种数量
	/**
	 * This field and FaarowCount start with an uppercase letter; their accessors still use the
	 * usual capitalized bean names.
	 */
	private String PregnancyExcepitonCount;//当日妊娠检查异常
	private String FaarowCount;//当日分娩窝数
	private String survivalCount;//存活头数
	private String sownoWeanCount;//母猪断奶（头）
	private String smallPigWeanCount;//小猪断奶（头）

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getBreedingCount() {
		return breedingCount;
	}

	public void setBreedingCount(String breedingCount) {
		this.breedingCount = breedingCount;
	}

	public String getPregnancyExcepitonCount() {
		return PregnancyExcepitonCount;
	}

	/**
	 * The lowercase parameter name differs from the uppercase field, so the assignment needs no
	 * this prefix.
	 */
	public void setPregnancyExcepitonCount(String pregnancyExcepitonCount) {
		PregnancyExcepitonCount = pregnancyExcepitonCount;
	}

	public String getFaarowCount() {
		return FaarowCount;
	}

	/**
	 * The same case split as in the setter above applies here.
	 */
	public void setFaarowCount(String faarowCount) {
		FaarowCount = faarowCount;
	}

	public String getSurvivalCount() {
		return survivalCount;
	}

	public void setSurvivalCount(String survivalCount) {
		this.survivalCount = survivalCount;
	}

	public String getSownoWeanCount() {
		return sownoWeanCount;
	}

	public void setSownoWeanCount(String sownoWeanCount) {
		this.sownoWeanCount = sownoWeanCount;
	}

	public String getSmallPigWeanCount() {
		return smallPigWeanCount;
	}

	public void setSmallPigWeanCount(String smallPigWeanCount) {
		this.smallPigWeanCount = smallPigWeanCount;
	}
}
