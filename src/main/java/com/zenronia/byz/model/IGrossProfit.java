/*
 * Declares the gross-profit calls: compute from a count bean, save inputs with a result, and
 * reload the last saved calculation.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.bean.GrossProfitCountBean;
import com.zenronia.byz.bean.GrossProfitResultBean;

import org.json.JSONObject;

/**
 * 毛利润计算接口
 * 
 */
public interface IGrossProfit {

	public JSONObject count(GrossProfitCountBean bean);

	public JSONObject save(GrossProfitCountBean bean, GrossProfitResultBean resultBean);

	/**
	 * 加载上一次计算结果
	 * 
	 * @return
	 */
	public JSONObject autoComplete();

}
