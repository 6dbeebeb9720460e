/*
 * Carries a farm's breeding production detail counts as a serializable bean of strings. The class
 * does no arithmetic, so values such as survivalCount or the weaning counts stay whatever text the
 * caller set, or null if unset.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 
 * @ClassName SCMXBean.java
 * @Description 繁殖生产明细数据
 * 
 */
public class SCMXBean implements Serializable {

	/**
	 * 实体
	 */
	private static final long serialVersionUID = 1L;
	// pk_pigfarm(猪场) breedingCount(配种数) PregnancyExcepitonCount(妊娠异常数)
	// FaarowCount(流产数) survivalCount(存活数) sownoWeanCount(断奶窝数)
	// smallPigWeanCount(断奶小猪数)
	private String pk_pigfarm, breedingCount, PregnancyExcepitonCount, FaarowCount, survivalCount, sownoWeanCount,
			smallPigWeanCount;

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

	/**
	 * The backing field name starts with a capital letter, while the setter's parameter starts in
	 * lower case. The assignment in the setter therefore needs no this prefix, because the two
	 * names differ only by the case of the first letter.
	 */
	public String getPregnancyExcepitonCount() {
		return PregnancyExcepitonCount;
	}

	public void setPregnancyExcepitonCount(String pregnancyExcepitonCount) {
		PregnancyExcepitonCount = pregnancyExcepitonCount;
	}

	public String getFaarowCount() {
		return FaarowCount;
	}

	/**
	 * FaarowCount follows the same pattern: the capitalised field and the lower-case parameter are
	 * distinct names, so renaming either one must keep them different or the assignment will hit
	 * the wrong variable.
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

	/**
	 * The small-pig weaning count is kept apart from sownoWeanCount, and the bean never checks how
	 * the two relate.
	 */
	public String getSmallPigWeanCount() {
		return smallPigWeanCount;
	}

	public void setSmallPigWeanCount(String smallPigWeanCount) {
		this.smallPigWeanCount = smallPigWeanCount;
	}

}
