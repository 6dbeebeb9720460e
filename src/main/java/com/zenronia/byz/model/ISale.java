/*
 * Declares paged search, add, edit and delete for SaleBean records, each returning a JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface ISale {

	JSONObject serach(SaleBean model,String userId,String type,PageInfo page);
	
	JSONObject add(SaleBean model,String userId);
	
	JSONObject edit(SaleBean model,String userId);
	
	JSONObject delete(SaleBean model,String userId);
}
