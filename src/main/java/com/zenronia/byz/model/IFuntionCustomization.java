/*
 * Declares a save of a string for a user and a search by user, both taking an Android Context and
 * returning a JSONObject.
 */
package com.zenronia.byz.model;

import android.content.Context;

import org.json.JSONObject;

public interface IFuntionCustomization {

	JSONObject save(Context context,String userId,String fun);
	
	JSONObject search(Context context,String userId);
}
