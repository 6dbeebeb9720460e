/*
 * Declares paged search, add and delete for ImmuneBean records, with no edit, plus three lookups,
 * each returning a JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IImmune {

	JSONObject serach(ImmuneBean model,String userId,String type,PageInfo page);
	
	JSONObject add(ImmuneBean model,String userId);
	
	JSONObject delete(ImmuneBean model,String userId);
	
	JSONObject searchScrno();
	
	JSONObject searchVType(String userId);
	
	/**
	 * Needs a user id, a type and a farm, while searchScrno takes nothing.
	 */
	JSONObject searchDetail(String userId,String type,String farm);
}
