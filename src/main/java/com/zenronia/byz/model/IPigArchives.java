/*
 * Declares paged search, add, edit and delete for PigArchivesBean records, each returning a
 * JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IPigArchives {

	JSONObject serach(PigArchivesBean model,String userId,String type,PageInfo page);
	
	JSONObject add(PigArchivesBean model,String userId);
	
	JSONObject edit(PigArchivesBean model,String userId);
	
	JSONObject delete(PigArchivesBean model,String userId);
}
