/*
 * Declares paged search, add, edit and delete for WlacquisitionBean records, plus two lookups,
 * each returning a JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface IWlacquisition {
	
	JSONObject serach(WlacquisitionBean wlaquisition,String userId,String type,PageInfo page);
	
	JSONObject add(WlacquisitionBean wlaquisition,String userId);
	
	JSONObject edit(WlacquisitionBean wlaquisition,String userId);
	
	JSONObject delete(WlacquisitionBean wlaquisition,String userId);
	
	JSONObject serachMatnm(String type);
	
	/**
	 * Takes a single string, like serachMatnm above.
	 */
	JSONObject serachUnitByMatnm(String type);

}
