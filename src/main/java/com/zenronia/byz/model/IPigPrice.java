/*
 * Declares a paged search of PigPriceBean records and a province, city and county chain, in which
 * each lookup takes the value chosen at the level above.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.bean.PigPriceBean;

import org.json.JSONObject;

public interface IPigPrice {

	JSONObject serach(PigPriceBean price,String userId,String type,PageInfo page);
    
    JSONObject serachProvince();
	
	JSONObject serachCity(String province);
	
	JSONObject serachCounty(String city);
}
