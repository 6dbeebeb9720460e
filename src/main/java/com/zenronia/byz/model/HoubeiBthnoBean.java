/*
 * Carries batch record values in public fields with no accessors, so callers read and write the
 * fields directly and each field starts null.
 */
package com.zenronia.byz.model;

import java.math.BigDecimal;

public class HoubeiBthnoBean {

	/**
	 * A separate field from pkYzPdBatch, so setting one leaves the other unchanged.
	 */
	public String pk_yz_pd_batch;
	public String bthno;
	public String pkPigfarm;
	public String pkCorp;
	public String pkVtype;
	public String sdate;
	public String edate;
	public String pkYzPdBatch;
	public String vbillno;
	public String feder;
	public BigDecimal tgbth;
	public BigDecimal incnt;
	public BigDecimal inday;
	public BigDecimal weght;
	public String regnm;
	public BigDecimal valid;
	public String rmark;
	public String voperatorid;
	public String dbilldate;
	public BigDecimal vbillstatus;


}
