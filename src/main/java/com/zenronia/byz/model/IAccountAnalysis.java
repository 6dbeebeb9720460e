/*
 * Declares the queries behind the analysis views, and every method returns its whole result as a
 * JSONObject for the caller to read fields from. Most methods take ids such as user, company, farm
 * or batch, many also take an Activity, and list queries take an int page size. Several come in
 * pairs: a summary query and a DETAIL query that adds a narrower key such as bthno, pkExtfarm or
 * pkPen. A caller passes that key from a summary row to fetch its detail.
 */
package com.zenronia.byz.model;

import android.app.Activity;

import org.json.JSONObject;

public interface IAccountAnalysis {
	
	JSONObject search(String userId,String bthno, String type, String pkPigOwner);
	
	JSONObject searchJISHI(Activity activity,String pkCorp, String userId, int pageSize);
	
	JSONObject searchJISHIDETAIL(Activity activity,String pkCorp, String userId, String bthno, int pageSize);
	
	JSONObject searchPSY(Activity activity,String pkCorp, String userId, String pkPigOwner, String type, int pageSize);
	
	/**
	 * Takes exactly the same parameters as searchPSYDETAIL, so at this level the two differ only
	 * by name.
	 */
	JSONObject searchPSYCompany(Activity activity,String pkCorp, String userId, String pkPigOwner, String type, String pkExtfarm, int pageSize);
	
	JSONObject searchPSYDETAIL(Activity activity,String pkCorp, String userId, String pkPigOwner, String type, String pkExtfarm, int pageSize);
	
	/**
	 * The Activity comes last here but first in the paged queries above, so arguments must be
	 * matched by position with care.
	 */
	JSONObject searchGJZB(String pkCorp, String userId,Activity activity);
	
	/**
	 * Takes only the Activity, with no user, company or farm id.
	 */
	JSONObject searchJSCL(Activity activity);
	
	JSONObject searchMSY(Activity activity,String pkCorp, String userId, String pkPigOwner, String type, int pageSize);
	
	JSONObject searchMSYDETAIL(Activity activity,String pkCorp, String userId, String pkPigOwner, String type, String pkExtfarm, int pageSize);
	
	JSONObject searchMZFSC(Activity activity,String pkCorp, String userId);
	
	JSONObject searchMZFSCDETAIL(Activity activity,String pkCorp, String userId, String bthno, String type);
	
	JSONObject searchSCRB(String userId, String bthno,Activity activity);
	
	/**
	 * Takes userId before pkCorp, the reverse of searchSaleCount below, and because both are
	 * Strings a swapped call still compiles.
	 */
	JSONObject searchFZXNTJ(String userId, String pkCorp,Activity activity);
	
	JSONObject searchSaleCount(String pkCorp, String userId,Activity activity);
	
	JSONObject searchProductCount(String pkCorp, String userId);
	
	JSONObject searchLXTCZS(String pkCorp, String userId);
	
	JSONObject searchMZFZ(String pkPigfarm, String userId, String bthno, String type,Activity activity);
	
	JSONObject searchDNPZL(String pkPigfarm, String userId,Activity activity);
	
	JSONObject searchGZFZ(String pkPigfarm, String userId, String type,Activity activity);
	
	JSONObject searchWarnRemindDetail(String pkPigfarm, String userId);
	
	JSONObject searchBthnoDie(String pkPigfarm, String userId,Activity activity);
	
	JSONObject searchPZQXTJ(String pkPigfarm, String userId,Activity activity);

	JSONObject searchGJZBItem(String pkPigfarm, String userId, String bthno, String type);
	
	/**
	 * The only method here that takes a PageInfo instead of an int page size.
	 */
	JSONObject searchPigStateDetail(String pkPigfarm, String userId, PageInfo page);

	JSONObject searchDieIndy(String userId, String type);

	JSONObject searchTLJGTJ(Activity activity, String userId);

	JSONObject searchYCJC(Activity activity, String userId, String pkPigOwner);

	JSONObject searchLDGJZB(Activity activity, String userId, String bthno,
			String type, String pkPigOwner, int pageSize);

	JSONObject searchLDGJZBDETAIL(Activity activity, String userId, String bthno,
			String type, String pkPigOwner, String pkPen, int pageSize);
}
