/*
 * Declares the same TransferBean search, add, edit and delete as ITransfer, plus type and batch
 * lookups, each returning a JSONObject.
 */
package com.zenronia.byz.model;

import org.json.JSONObject;

public interface ITransfers {

	JSONObject serach(TransferBean transfer,String userId,String type,PageInfo page);
	
	JSONObject add(TransferBean transfer,String userId);
	
	JSONObject edit(TransferBean transfer,String userId);
	
	JSONObject delete(TransferBean transfer,String userId);
	
	JSONObject searchType();
	
	/**
	 * This lookup and searchByOtbth take the same type and flag strings and differ only by name.
	 */
	JSONObject searchByInbth(String type,String flag);
	
	JSONObject searchByOtbth(String type,String flag);
	
	JSONObject searchBthByType(String type);
}
