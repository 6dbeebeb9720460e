/*
 * Declares paged search, add, edit and delete for FeedArchivesBean records, plus two type lookups,
 * each returning a JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IFeedArchives {

	JSONObject serach(FeedArchivesBean model,String userId,String type,PageInfo page);
	
	JSONObject add(FeedArchivesBean model,String userId);
	
	JSONObject edit(FeedArchivesBean model,String userId);
	
	JSONObject delete(FeedArchivesBean model,String userId);
	
	/**
	 * The first lookup takes no arguments, while the second needs a type string.
	 */
	JSONObject searchBigType();
	JSONObject searchSmallType(String type);
}
