/*
 * Declares search, add, edit and delete for BatchArchivesBean records, each returning a
 * JSONObject, and only search takes a type and a PageInfo for paging.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IBtachArchives {

	JSONObject serach(BatchArchivesBean model,String userId,String type,PageInfo page);
	
	JSONObject add(BatchArchivesBean model,String userId);
	
	JSONObject edit(BatchArchivesBean model,String userId);
	
	JSONObject delete(BatchArchivesBean model,String userId);
}
