/*
 * Sends gross-profit calculations to the server and returns its JSON reply. count posts the period
 * inputs to get a result, save posts those same inputs together with a computed result for
 * storage, and autoComplete asks for the last saved calculation. All three share one request code
 * and differ only in endpoint and body. The farm key and user id come from static CommonConfigs
 * fields, which must be set before any call. Each method returns null when a JSONException is
 * caught while building or posting the body.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.bean.GrossProfitCountBean;
import com.zenronia.byz.bean.GrossProfitResultBean;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 毛利润计算相关接口实现
 * 
 */
public class GrossProfitImpl implements IGrossProfit {

	/**
	 * Builds a flat body of 36 keys. The first 5 are farm, user, the two dates and income. Next
	 * come count, weight and value for four animal groups at both the start and end of the period
	 * (4 × 3 × 2 = 24), then seven cost items. Every value is copied from the bean as is; nothing
	 * is checked or computed here.
	 */
	@Override
	public JSONObject count(GrossProfitCountBean bean) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		// count, save and autoComplete all use this same code, so the server separates them by
		// URL.
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// The device id comes from static shared state, and each request reads its current value
		// at call time.
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM); // 养猪厂编号
			requestBody.put("user_id", CommonConfigs.USER_ID);
			// bean must be non-null: a null bean throws NullPointerException, which the
			// JSONException handler does not catch.
			requestBody.put("startTime", bean.getStartTime()); // 起始日期
			requestBody.put("endTime", bean.getEndTime()); // 终止日期
			requestBody.put("income", bean.getIncome()); // 猪价
			// The keys come in start/end pairs: productNums here pairs with productEndNums further
			// down, and the same holds for every Kgs and Monenys key, so renaming one side means
			// renaming its partner.
			requestBody.put("productNums", bean.getProductNums()); // 断奶仔猪、保育猪、育肥猪-期初
																	// -数量
			requestBody.put("productKgs", bean.getProductKgs()); // 断奶仔猪、保育猪、育肥猪-期初
																	// -总重量（kg）
			requestBody.put("productMonenys", bean.getProductMonenys()); // 断奶仔猪、保育猪、育肥猪-期初
																			// -总价值（元）
			requestBody.put("lactationNums", bean.getLactationNums()); // 哺乳母猪-期初
																		// -数量
			requestBody.put("lactationKgs", bean.getLactationKgs()); // 哺乳母猪-期初
																			// -总重量（kg）
			requestBody.put("lactationMonenys", bean.getLactationMonenys()); // 哺乳母猪-期初
																				// -总价值（元）
			requestBody.put("conservationNums", bean.getConservationNums()); // 后备母猪、空怀母猪、妊娠母猪-期初
																				// -数量
			requestBody.put("conservationKgs", bean.getConservationKgs()); // 后备母猪、空怀母猪、妊娠母猪-期初
																			// -总重量（kg）
			requestBody.put("conservationMonenys", bean.getConservationMonenys()); // 后备母猪、空怀母猪、妊娠母猪-期初
																					// -总价值（元）
			requestBody.put("fattenNums", bean.getFattenNums()); // 公猪-期初
																	// -数量
			requestBody.put("fattenKgs", bean.getFattenKgs()); // 公猪-期初
																// -总重量（kg）
			requestBody.put("fattenMonenys", bean.getFattenMonenys()); // 公猪-期初
																		// -总价值（元）
			requestBody.put("productEndNums", bean.getProductEndNums()); // 断奶仔猪、保育猪、育肥猪-期末
																			// -数量
			requestBody.put("productEndKgs", bean.getProductEndKgs()); // 断奶仔猪、保育猪、育肥猪-期末
																		// -总重量（kg）
			requestBody.put("productEndMonenys", bean.getProductEndMonenys()); // 断奶仔猪、保育猪、育肥猪-期末
																				// -总价值（元）
			requestBody.put("lactationEndNums", bean.getLactationEndNums()); // 哺乳母猪-期末
																				// -数量
			requestBody.put("lactationEndKgs", bean.getLactationEndKgs()); // 哺乳母猪-期末
																				// -总重量（kg）
			requestBody.put("lactationEndMonenys", bean.getLactationEndMonenys()); // 哺乳母猪-期末
																					// -总价值（元）
			requestBody.put("conservationEndNums", bean.getConservationEndNums()); // 后备母猪、空怀母猪、妊娠母猪-期末
																					// -数量
			requestBody.put("conservationEndKgs", bean.getConservationEndKgs()); // 后备母猪、空怀母猪、妊娠母猪-期末
																					// -总重量（kg）
			requestBody.put("conservationEndMonenys", bean.getConservationEndMonenys()); // 后备母猪、空怀母猪、妊娠母猪-期末
																							// -总价值（元）
			requestBody.put("fattenEndNums", bean.getFattenEndNums()); // 公猪-期末
																		// -数量
			requestBody.put("fattenEndKgs", bean.getFattenEndKgs()); // 公猪-期末
																		// -总重量（kg）
			requestBody.put("fattenEndMonenys", bean.getFattenEndMonenys()); // 公猪-期末
																				// -总价值（元）
			requestBody.put("feedCost", bean.getFeedCost()); // 饲料成本
			// JSONObject.put removes a key when its value is null, so a bean field left null is
			// absent from the body rather than sent as null. A NaN or infinite number makes put
			// throw instead.
			requestBody.put("veterinaryCost", bean.getVeterinaryCost()); // 兽医成本
			requestBody.put("introductionCost", bean.getIntroductionCost()); // 引种成本
			requestBody.put("wageCost", bean.getWageCost()); // 工资成本
			requestBody.put("hydropowerCost", bean.getHydropowerCost()); // 水电费成本
			requestBody.put("repairCost", bean.getRepairCost()); // 维修费成本
			requestBody.put("consumablesCost", bean.getConsumablesCost()); // 易耗品成本

			// The reply is passed back unparsed; reading its fields is left to the caller.
			responceJson = HttpConnect.post("http://www.pigfarm-server.example/BYZ_PC/SelectProfitServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			// A JSONException stops the body mid-build and skips the post entirely, so the server
			// never sees a partial request and the method returns null.
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Sends the exact 36 input keys that count sends plus five result keys, 41 in all. The two key
	 * lists are written out separately, so a field added to one must be added to the other to keep
	 * them aligned.
	 */
	@Override
	public JSONObject save(GrossProfitCountBean bean, GrossProfitResultBean resultBean) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		// This is the same request code as count; only the endpoint marks this call as a save.
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM); // 养猪厂编号
			requestBody.put("user_id", CommonConfigs.USER_ID);
			// Both bean and resultBean must be non-null, since their getters are called without a
			// check.
			requestBody.put("startTime", bean.getStartTime()); // 起始日期
			requestBody.put("endTime", bean.getEndTime()); // 终止日期
			requestBody.put("income", bean.getIncome()); // 猪价
			requestBody.put("productNums", bean.getProductNums()); // 断奶仔猪、保育猪、育肥猪-期初
																	// -数量
			requestBody.put("productKgs", bean.getProductKgs()); // 断奶仔猪、保育猪、育肥猪-期初
																	// -总重量（kg）
			requestBody.put("productMonenys", bean.getProductMonenys()); // 断奶仔猪、保育猪、育肥猪-期初
																			// -总价值（元）
			requestBody.put("lactationNums", bean.getLactationNums()); // 哺乳母猪-期初
																		// -数量
			requestBody.put("lactationKgs", bean.getLactationKgs()); // 哺乳母猪-期初
																			// -总重量（kg）
			requestBody.put("lactationMonenys", bean.getLactationMonenys()); // 哺乳母猪-期初
																				// -总价值（元）
			requestBody.put("conservationNums", bean.getConservationNums()); // 后备母猪、空怀母猪、妊娠母猪-期初
																				// -数量
			requestBody.put("conservationKgs", bean.getConservationKgs()); // 后备母猪、空怀母猪、妊娠母猪-期初
																			// -总重量（kg）
			requestBody.put("conservationMonenys", bean.getConservationMonenys()); // 后备母猪、空怀母猪、妊娠母猪-期初
																					// -总价值（元）
			requestBody.put("fattenNums", bean.getFattenNums()); // 公猪-期初
																	// -数量
			requestBody.put("fattenKgs", bean.getFattenKgs()); // 公猪-期初
																// -总重量（kg）
			requestBody.put("fattenMonenys", bean.getFattenMonenys()); // 公猪-期初
																		// -总价值（元）
			requestBody.put("productEndNums", bean.getProductEndNums()); // 断奶仔猪、保育猪、育肥猪-期末
																			// -数量
			requestBody.put("productEndKgs", bean.getProductEndKgs()); // 断奶仔猪、保育猪、育肥猪-期末
																		// -总重量（kg）
			requestBody.put("productEndMonenys", bean.getProductEndMonenys()); // 断奶仔猪、保育猪、育肥猪-期末
																				// -总价值（元）
			requestBody.put("lactationEndNums", bean.getLactationEndNums()); // 哺乳母猪-期末
																				// -数量
			requestBody.put("lactationEndKgs", bean.getLactationEndKgs()); // 哺乳母猪-期末
																				// -总重量（kg）
			requestBody.put("lactationEndMonenys", bean.getLactationEndMonenys()); // 哺乳母猪-期末
																					// -总价值（元）
			requestBody.put("conservationEndNums", bean.getConservationEndNums()); // 后备母猪、空怀母猪、妊娠母猪-期末
																					// -数量
			requestBody.put("conservationEndKgs", bean.getConservationEndKgs()); // 后备母猪、空怀母猪、妊娠母猪-期末
																					// -总重量（kg）
			requestBody.put("conservationEndMonenys", bean.getConservationEndMonenys()); // 后备母猪、空怀母猪、妊娠母猪-期末
																							// -总价值（元）
			requestBody.put("fattenEndNums", bean.getFattenEndNums()); // 公猪-期末
																		// -数量
			requestBody.put("fattenEndKgs", bean.getFattenEndKgs()); // 公猪-期末
																		// -总重量（kg）
			requestBody.put("fattenEndMonenys", bean.getFattenEndMonenys()); // 公猪-期末
																				// -总价值（元）
			requestBody.put("feedCost", bean.getFeedCost()); // 饲料成本
			requestBody.put("veterinaryCost", bean.getVeterinaryCost()); // 兽医成本
			requestBody.put("introductionCost", bean.getIntroductionCost()); // 引种成本
			requestBody.put("wageCost", bean.getWageCost()); // 工资成本
			requestBody.put("hydropowerCost", bean.getHydropowerCost()); // 水电费成本
			requestBody.put("repairCost", bean.getRepairCost()); // 维修费成本
			requestBody.put("consumablesCost", bean.getConsumablesCost()); // 易耗品成本

			// The result values are taken from resultBean, not recalculated here, so whatever
			// profit, income, cost and pen counts the caller holds are stored as given.
			requestBody.put("profit", resultBean.getProfit()); // 利润
			requestBody.put("incomes", resultBean.getIncomes()); // 收入
			requestBody.put("cost", resultBean.getCost()); // 成本
			requestBody.put("startOfTermPen", resultBean.getStartOfTermPen()); // 期初栏数
			requestBody.put("endOfTermPen", resultBean.getEndOfTermPen()); // 期末栏数

			// A JSONException from the result fields also skips this post, so nothing is saved.
			responceJson = HttpConnect.post("http://www.pigfarm-server.example/BYZ_PC/AddProfitServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Takes no arguments, so the only things sent to pick the calculation are the farm key and
	 * user id from CommonConfigs.
	 */
	@Override
	public JSONObject autoComplete() {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("user_id", CommonConfigs.USER_ID);
			responceJson = HttpConnect.post("http://www.pigfarm-server.example/BYZ_PC/SelectProfitsServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

}
