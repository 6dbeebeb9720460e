/*
 * Declares paged search, add, edit and delete for FarrowBean records, each returning a JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IFarrow {

	JSONObject serach(FarrowBean farrow,String userId,String type,PageInfo page);
	
	JSONObject add(FarrowBean dielimt,String userId);
	
	JSONObject edit(FarrowBean dielimt,String userId);
	
	JSONObject delete(FarrowBean dielimt,String userId);
}
