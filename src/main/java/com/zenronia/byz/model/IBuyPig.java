/*
 * Contract for buy-pig server calls. Each method returns the server's JSON reply, or null in
 * BuyPig when the request body cannot be built.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.bean.BuyPigBean;

import org.json.JSONObject;

public interface IBuyPig {

	public JSONObject add(BuyPigBean bean, String userId);
	
	public JSONObject delete(BuyPigBean bean, String userId);
	
	public JSONObject edit(BuyPigBean bean, String userId);
	
	public JSONObject serach(BuyPigBean bean, String startTime, String endTime, PageInfo pageInfo);
}
