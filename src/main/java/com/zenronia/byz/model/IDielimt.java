/*
 * Declares paged search, add, edit and delete for DielimtBean records, each returning a
 * JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IDielimt {

	JSONObject serach(DielimtBean dielimt,String userId,String type,PageInfo page);
	
	JSONObject add(DielimtBean dielimt,String userId);
	
	JSONObject edit(DielimtBean dielimt,String userId);
	
	JSONObject delete(DielimtBean dielimt,String userId);
	
	/**
	 * Takes no user id, bean or paging.
	 */
	JSONObject serachDielimtAbort();
}
