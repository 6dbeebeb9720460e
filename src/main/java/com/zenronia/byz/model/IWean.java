/*
 * Declares paged search, add, edit and delete for WeanBean records, each returning a JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IWean {

	JSONObject serach(WeanBean wean,String userId,String type,PageInfo page);
	
	JSONObject add(WeanBean wean,String userId);
	
	JSONObject edit(WeanBean wean,String userId);
	
	JSONObject delete(WeanBean wean,String userId);
}
