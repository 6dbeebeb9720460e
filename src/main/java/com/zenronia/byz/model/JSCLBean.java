/*
 * Holds a farm's counts for several pig groups, one value per group, all kept as strings with
 * plain getters and setters. It is Serializable, so a full snapshot can be passed or stored as one
 * object. Counts stay as the text that was set, so any arithmetic, such as summing groups, needs
 * parsing by the caller, and a null or non-numeric value will only surface there.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * Production Basic Information Class<br>
 */
public class JSCLBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored alongside the counts but not tied to any of them; setting it changes nothing else.
	 */
	private String pk_pigfarm;
	
	//保种猪群存栏量
	private String conservationPigCount;                  
	//肥猪存栏量
	private String fattenCount;                                 
	//后备猪存栏量
	private String reserveCount;                              
	//公猪存栏量
	private String productSowno_0;                              
	//后备公猪存栏量
	private String productSowno_1;                              
	//后备母猪存栏量
	private String productSowno_2;                              
	//基础母猪存栏量
	private String productSowno_3;                              
	//哺乳仔猪存栏量
	private String productSowno_4;                                        
	//保育猪存栏量
	private String productSowno_5;                                 
	//育肥猪存栏量
	private String productSowno_6;                                  
	//流产母猪存栏量
	private String productSowno_7;                               
	//体况不良母猪存栏量
	private String productSowno_8;
	//当前生产母猪大场存栏量合计 
	private String productSownoTotalNum; 
	
	public String getPk_pigfarm() {
		return pk_pigfarm;
	}
	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}
	/**
	 * conservationPigCount, fattenCount and reserveCount are independent of the indexed
	 * productSowno fields; updating one group does not adjust another.
	 */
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
	 * The productSowno_0 through productSowno_8 accessors follow one pattern: each reads or writes
	 * only its own field, so the index alone picks which count is touched; for example,
	 * setProductSowno_3 changes nothing but productSowno_3.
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
	 * The total is a separate stored string, not computed from productSowno_0 to productSowno_8,
	 * so after changing those counts it must be set again to stay consistent.
	 */
	public String getProductSownoTotalNum() {
		return productSownoTotalNum;
	}
	public void setProductSownoTotalNum(String productSownoTotalNum) {
		this.productSownoTotalNum = productSownoTotalNum;
	}
	
}
