/*
 * Declares search, add, edit and delete for BreedingBean records, each returning a JSONObject, and
 * only search takes a type and a PageInfo for paging.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IBreeding {

	JSONObject serach(BreedingBean breeding,String userId,String type,PageInfo page);
	
	JSONObject add(BreedingBean breeding,String userId);
	
	JSONObject edit(BreedingBean breeding,String userId);
	
	JSONObject delete(BreedingBean breeding,String userId);
}
