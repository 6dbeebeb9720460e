/*
 * Holds the inputs of one gross-profit calculation as Strings: the period, the pig price, four
 * animal groups each measured at period start and end, and seven cost items. Nothing here parses
 * or checks a value, so numbers arrive as text and any conversion happens wherever the bean is
 * read. There is no constructor beyond the default one, so a new instance holds null in all 34
 * fields until each is set.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 毛利润计算的输入：期间、猪价、费用，以及各类猪只期初、期末的数量、总重量（kg）、总价值（元）。
 * 字段名与GrossProfitImpl发送的请求键相同。
 */
public class GrossProfitCountBean implements Serializable {
	/**
	 * Java serialization compares this value when reading. Keeping it at 1 lets a stored instance
	 * still load after fields are added, while fields it lacks come back null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The start and end dates are free text, and no check here makes startTime precede endTime.
	 */
	private String startTime;//起始日期
	private String endTime;//终止日期
	/**
	 * Only one price string is held; it applies to the whole period.
	 */
	private String income;//猪价
	/**
	 * Each group has a count, weight and value triple (Nums, Kgs, Monenys) for the period start.
	 * For example, a start of 120 head weighing 3000 kg worth 45000 would be set as "120", "3000"
	 * and "45000".
	 */
	private String productNums;//断奶仔猪、保育猪、育肥猪-期初-数量
	private String productKgs;//断奶仔猪、保育猪、育肥猪-期初-总重量（kg）
	private String productMonenys;//断奶仔猪、保育猪、育肥猪-期初-总价值（元）
	private String lactationNums;//哺乳母猪-期初-数量
	private String lactationKgs;//哺乳母猪-期初-总重量（kg）
	private String lactationMonenys;//哺乳母猪-期初-总价值（元）
	private String conservationNums;//后备母猪、空怀母猪、妊娠母猪-期初-数量
	private String conservationKgs;//后备母猪、空怀母猪、妊娠母猪-期初-总重量（kg）
	private String conservationMonenys;//后备母猪、空怀母猪、妊娠母猪-期初-总价值（元）
	private String fattenNums;//公猪-期初-数量
	private String fattenKgs;//公猪-期初-总重量（kg）
	private String fattenMonenys;//公猪-期初-总价值（元）
	/**
	 * The period-end fields mirror the start fields, with End inserted before the suffix, so
	 * productNums pairs with productEndNums. Four groups times three measures times start and end
	 * make 24 stock fields.
	 */
	private String productEndNums;//断奶仔猪、保育猪、育肥猪-期末-数量
	private String productEndKgs;//断奶仔猪、保育猪、育肥猪-期末-总重量（kg）
	private String productEndMonenys;//断奶仔猪、保育猪、育肥猪-期末-总价值（元）
	private String lactationEndNums;//哺乳母猪-期末-数量
	private String lactationEndKgs;//哺乳母猪-期末-总重量（kg）
	private String lactationEndMonenys;//哺乳母猪-期末-总价值（元）
	private String conservationEndNums;//后备母猪、空怀母猪、妊娠母猪-期末-数量
	private String conservationEndKgs;//后备母猪、空怀母猪、妊娠母猪-期末-总重量（kg）
	private String conservationEndMonenys;//后备母猪、空怀母猪、妊娠母猪-期末-总价值（元）
	private String fattenEndNums;//公猪-期末-数量
	private String fattenEndKgs;//公猪-期末-总重量（kg）
	private String fattenEndMonenys;//公猪-期末-总价值（元）
	/**
	 * The seven cost strings have no start and end pairing; each is a single amount for the
	 * period.
	 */
	private String feedCost;//饲料成本
	private String veterinaryCost;//兽医成本
	private String introductionCost;//引种成本
	private String wageCost;//工资成本
	private String hydropowerCost;//水电费成本
	private String repairCost;//维修费成本
	private String consumablesCost;//易耗品成本

	/**
	 * Each accessor pair below reads or replaces exactly one field, in declaration order. Null and
	 * empty strings pass through unchanged.
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getProductNums() {
		return productNums;
	}

	public void setProductNums(String productNums) {
		this.productNums = productNums;
	}

	public String getProductKgs() {
		return productKgs;
	}

	public void setProductKgs(String productKgs) {
		this.productKgs = productKgs;
	}

	public String getProductMonenys() {
		return productMonenys;
	}

	public void setProductMonenys(String productMonenys) {
		this.productMonenys = productMonenys;
	}

	public String getLactationNums() {
		return lactationNums;
	}

	public void setLactationNums(String lactationNums) {
		this.lactationNums = lactationNums;
	}

	public String getLactationKgs() {
		return lactationKgs;
	}

	public void setLactationKgs(String lactationKgs) {
		this.lactationKgs = lactationKgs;
	}

	public String getLactationMonenys() {
		return lactationMonenys;
	}

	public void setLactationMonenys(String lactationMonenys) {
		this.lactationMonenys = lactationMonenys;
	}

	public String getConservationNums() {
		return conservationNums;
	}

	public void setConservationNums(String conservationNums) {
		this.conservationNums = conservationNums;
	}

	public String getConservationKgs() {
		return conservationKgs;
	}

	public void setConservationKgs(String conservationKgs) {
		this.conservationKgs = conservationKgs;
	}

	public String getConservationMonenys() {
		return conservationMonenys;
	}

	public void setConservationMonenys(String conservationMonenys) {
		this.conservationMonenys = conservationMonenys;
	}

	public String getFattenNums() {
		return fattenNums;
	}

	public void setFattenNums(String fattenNums) {
		this.fattenNums = fattenNums;
	}

	public String getFattenKgs() {
		return fattenKgs;
	}

	public void setFattenKgs(String fattenKgs) {
		this.fattenKgs = fattenKgs;
	}

	public String getFattenMonenys() {
		return fattenMonenys;
	}

	public void setFattenMonenys(String fattenMonenys) {
		this.fattenMonenys = fattenMonenys;
	}

	/**
	 * The period-end accessors start here and follow the same group order as the start accessors
	 * above.
	 */
	public String getProductEndNums() {
		return productEndNums;
	}

	public void setProductEndNums(String productEndNums) {
		this.productEndNums = productEndNums;
	}

	public String getProductEndKgs() {
		return productEndKgs;
	}

	public void setProductEndKgs(String productEndKgs) {
		this.productEndKgs = productEndKgs;
	}

	public String getProductEndMonenys() {
		return productEndMonenys;
	}

	public void setProductEndMonenys(String productEndMonenys) {
		this.productEndMonenys = productEndMonenys;
	}

	public String getLactationEndNums() {
		return lactationEndNums;
	}

	public void setLactationEndNums(String lactationEndNums) {
		this.lactationEndNums = lactationEndNums;
	}

	public String getLactationEndKgs() {
		return lactationEndKgs;
	}

	public void setLactationEndKgs(String lactationEndKgs) {
		this.lactationEndKgs = lactationEndKgs;
	}

	public String getLactationEndMonenys() {
		return lactationEndMonenys;
	}

	public void setLactationEndMonenys(String lactationEndMonenys) {
		this.lactationEndMonenys = lactationEndMonenys;
	}

	public String getConservationEndNums() {
		return conservationEndNums;
	}

	public void setConservationEndNums(String conservationEndNums) {
		this.conservationEndNums = conservationEndNums;
	}

	public String getConservationEndKgs() {
		return conservationEndKgs;
	}

	public void setConservationEndKgs(String conservationEndKgs) {
		this.conservationEndKgs = conservationEndKgs;
	}

	public String getConservationEndMonenys() {
		return conservationEndMonenys;
	}

	public void setConservationEndMonenys(String conservationEndMonenys) {
		this.conservationEndMonenys = conservationEndMonenys;
	}

	public String getFattenEndNums() {
		return fattenEndNums;
	}

	public void setFattenEndNums(String fattenEndNums) {
		this.fattenEndNums = fattenEndNums;
	}

	public String getFattenEndKgs() {
		return fattenEndKgs;
	}

	public void setFattenEndKgs(String fattenEndKgs) {
		this.fattenEndKgs = fattenEndKgs;
	}

	public String getFattenEndMonenys() {
		return fattenEndMonenys;
	}

	public void setFattenEndMonenys(String fattenEndMonenys) {
		this.fattenEndMonenys = fattenEndMonenys;
	}

	/**
	 * The cost accessors start here. They are independent of the stock triples, so setting one
	 * never touches another field.
	 */
	public String getFeedCost() {
		return feedCost;
	}

	public void setFeedCost(String feedCost) {
		this.feedCost = feedCost;
	}

	public String getVeterinaryCost() {
		return veterinaryCost;
	}

	public void setVeterinaryCost(String veterinaryCost) {
		this.veterinaryCost = veterinaryCost;
	}

	public String getIntroductionCost() {
		return introductionCost;
	}

	public void setIntroductionCost(String introductionCost) {
		this.introductionCost = introductionCost;
	}

	public String getWageCost() {
		return wageCost;
	}

	public void setWageCost(String wageCost) {
		this.wageCost = wageCost;
	}

	public String getHydropowerCost() {
		return hydropowerCost;
	}

	public void setHydropowerCost(String hydropowerCost) {
		this.hydropowerCost = hydropowerCost;
	}

	public String getRepairCost() {
		return repairCost;
	}

	public void setRepairCost(String repairCost) {
		this.repairCost = repairCost;
	}

	public String getConsumablesCost() {
		return consumablesCost;
	}

	public void setConsumablesCost(String consumablesCost) {
		this.consumablesCost = consumablesCost;
	}
}
