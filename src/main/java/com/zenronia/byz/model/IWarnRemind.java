package com.zenronia.byz.model;

import org.json.JSONObject;

/**
 * Declares the warning and reminder queries and saves, each returning a JSONObject. The two saves
 * both take a WarnInfoCustomizationBean, and two queries take a url string.
 */
public interface IWarnRemind {

	JSONObject search(String userId);

	JSONObject searchWarnRemindDetail(String startDate, String endDate,
			PageInfo pageInfo);

	/**
	 * Overloads the method above with an added type string, and the three-argument form passes no
	 * type.
	 */
	JSONObject searchWarnRemindDetail(String start, String end,
			PageInfo pageInfo, String type);

	JSONObject searchCount(String userId);

	JSONObject searchboarhistory(String url, String shortMessages);


	JSONObject savework(WarnInfoCustomizationBean warnInfoCustomizationBean);

	JSONObject searchWarning(String url);

	JSONObject savewarning(WarnInfoCustomizationBean warnInfoCustomizationBean);

	JSONObject searchwaringinfo(String userId);

}
