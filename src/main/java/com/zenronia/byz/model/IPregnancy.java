/*
 * Declares paged search, add, edit and delete for PregnancyBean records, each returning a
 * JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IPregnancy {

	JSONObject serach(PregnancyBean pregnancy,String userId,String type,PageInfo page);
	
	JSONObject add(PregnancyBean dielimt,String userId);
	
	JSONObject edit(PregnancyBean dielimt,String userId);
	
	JSONObject delete(PregnancyBean dielimt,String userId);
}
