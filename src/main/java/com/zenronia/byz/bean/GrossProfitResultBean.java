/*
 * Holds the outcome of one gross-profit calculation as five Strings: profit, income, cost and the
 * pen counts at period start and end. Nothing is computed here.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 毛利润计算结果，由GrossProfit4从服务器返回值填入，保存时随GrossProfitCountBean一起发送
 */
public class GrossProfitResultBean implements Serializable {
	/**
	 * With a fixed version of 1, serialized instances still read back after fields are added; the
	 * missing fields come back null.
	 */
	private static final long serialVersionUID = 1L;
	private String profit;//利润
	private String incomes;//收入
	private String cost;//成本
	private String startOfTermPen;//期初栏数
	private String endOfTermPen;//期末栏数

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getIncomes() {
		return incomes;
	}

	public void setIncomes(String incomes) {
		this.incomes = incomes;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getStartOfTermPen() {
		return startOfTermPen;
	}

	public void setStartOfTermPen(String startOfTermPen) {
		this.startOfTermPen = startOfTermPen;
	}

	public String getEndOfTermPen() {
		return endOfTermPen;
	}

	public void setEndOfTermPen(String endOfTermPen) {
		this.endOfTermPen = endOfTermPen;
	}
}
