/*
 * Manages pen types through PigpenTypeBean and pens through PigpenBean, with each delete taking a
 * string key. Only addPigpen also takes a user id.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IPigPen {
	
	JSONObject search(PigpenTypeBean data);
	
	JSONObject add(PigpenTypeBean data);
	
	JSONObject update(PigpenTypeBean data);
	
	JSONObject delete(String pk);
	
	JSONObject updatePigpen(PigpenBean data);
	
	JSONObject addPigpen(PigpenBean data, String userId);
	
	JSONObject deletePigpen(String pk);
}
