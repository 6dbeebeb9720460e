/*
 * Declares paged search, add, edit and delete for TransferBean records, each returning a
 * JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface ITransfer {

	JSONObject serach(TransferBean transfer,String userId,String type,PageInfo page);
	
	JSONObject add(TransferBean transfer,String userId);
	
	JSONObject edit(TransferBean transfer,String userId);
	
	JSONObject delete(TransferBean transfer,String userId);
}
