/*
 * Serializable holder of four public strings (farm, start month, end month, user ID), all null
 * until assigned.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class JixiaoReportBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String farm;
	public String startMonth;
	public String endMonth;
	public String userId;
}
