/*
 * Declares paged search, add, edit and delete for FeedingBean records, each returning a
 * JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IFeeding {

	JSONObject serach(FeedingBean model,String userId,String type,PageInfo page);
	
	JSONObject add(FeedingBean model,String userId);
	
	JSONObject edit(FeedingBean model,String userId);
	
	JSONObject delete(FeedingBean model,String userId);
	
}
