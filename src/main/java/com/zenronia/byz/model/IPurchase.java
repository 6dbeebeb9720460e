/*
 * Declares paged search, add, edit and delete for PurchaseBean records, each returning a
 * JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IPurchase {

	JSONObject serach(PurchaseBean model,String userId,String type,PageInfo page);
	
	JSONObject add(PurchaseBean model,String userId);
	
	JSONObject edit(PurchaseBean model,String userId);
	
	JSONObject delete(PurchaseBean model,String userId);
	
}
