/*
 * Holds one farm's breeding-stock counts as a serializable record of text fields, read and written
 * only through plain getters and setters. The class does no arithmetic, so every count arrives and
 * leaves as a string exactly as it was set, and any field never set stays null.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 
 * @ClassName JSCLBean.java
 * @Description 查询在存栏猪
 * 
 */
public class JSCLBean implements Serializable {
	// 繁殖存栏猪
	private static final long serialVersionUID = 1L;
	/**
	 * All counts are stored as strings, so nothing here checks that they are numeric or
	 * non-negative. A caller that parses them must handle null, empty or non-numeric text itself.
	 */
	private String pk_pigfarm, productSowno_0, productSowno_1, productSowno_2, productSowno_3, productSowno_4,
			productSowno_5, productSowno_6, productSowno_7, productSowno_8, productSownoTotalNum, conservationPigCount,
			fattenCount, reserveCount;

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getConservationPigCount() {
		return conservationPigCount;
	}

	public void setConservationPigCount(String conservationPigCount) {
		this.conservationPigCount = conservationPigCount;
	}

	public String getFattenCount() {
		return fattenCount;
	}

	public void setFattenCount(String fattenCount) {
		this.fattenCount = fattenCount;
	}

	public String getReserveCount() {
		return reserveCount;
	}

	public void setReserveCount(String reserveCount) {
		this.reserveCount = reserveCount;
	}

	/**
	 * The nine numbered slots, suffixed 0 through 8, are separate fields with no array behind
	 * them. Adding a tenth slot means a new field with its own getter and setter.
	 */
	public String getProductSowno_0() {
		return productSowno_0;
	}

	public void setProductSowno_0(String productSowno_0) {
		this.productSowno_0 = productSowno_0;
	}

	public String getProductSowno_1() {
		return productSowno_1;
	}

	public void setProductSowno_1(String productSowno_1) {
		this.productSowno_1 = productSowno_1;
	}

	public String getProductSowno_2() {
		return productSowno_2;
	}

	public void setProductSowno_2(String productSowno_2) {
		this.productSowno_2 = productSowno_2;
	}

	public String getProductSowno_3() {
		return productSowno_3;
	}

	public void setProductSowno_3(String productSowno_3) {
		this.productSowno_3 = productSowno_3;
	}

	public String getProductSowno_4() {
		return productSowno_4;
	}

	public void setProductSowno_4(String productSowno_4) {
		this.productSowno_4 = productSowno_4;
	}

	public String getProductSowno_5() {
		return productSowno_5;
	}

	public void setProductSowno_5(String productSowno_5) {
		this.productSowno_5 = productSowno_5;
	}

	public String getProductSowno_6() {
		return productSowno_6;
	}

	public void setProductSowno_6(String productSowno_6) {
		this.productSowno_6 = productSowno_6;
	}

	public String getProductSowno_7() {
		return productSowno_7;
	}

	public void setProductSowno_7(String productSowno_7) {
		this.productSowno_7 = productSowno_7;
	}

	public String getProductSowno_8() {
		return productSowno_8;
	}

	public void setProductSowno_8(String productSowno_8) {
		this.productSowno_8 = productSowno_8;
	}

	/**
	 * Nothing in the class derives this total from the nine numbered slots. It returns whatever
	 * the setter last stored, so it can disagree with their sum unless the code that fills the
	 * bean keeps them in step.
	 */
	public String getProductSownoTotalNum() {
		return productSownoTotalNum;
	}

	public void setProductSownoTotalNum(String productSownoTotalNum) {
		this.productSownoTotalNum = productSownoTotalNum;
	}

}
