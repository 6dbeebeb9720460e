/*
 * Declares a lookup by user id and an update from a PigFarmBean, each returning a JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IPigFarm {
	
	JSONObject search(String userId);
	
	JSONObject update(PigFarmBean data);
}
