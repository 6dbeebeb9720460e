/*
 * Serializable holder of public string fields: a farm, a date range, a previous start date and
 * sixteen INDI values, all null until assigned.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class MonthReportBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String farm;
	public String startDate;
	public String endDate;
	/**
	 * INDI1 to INDI16 are plain strings with no numeric type or validation, so any number format
	 * is stored exactly as given.
	 */
	public String INDI1;
	public String INDI2;
	public String INDI3;
	public String INDI4;
	public String INDI5;
	public String INDI6;
	public String INDI7;
	public String INDI8;
	public String INDI9;
	public String INDI10;
	public String INDI11;
	public String INDI12;
	public String INDI13;
	public String INDI14;
	public String INDI15;
	public String INDI16;
	public String startDatePre;
}
