/*
 * Carries RecfeedBean records in the public recfeedList field, null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

/**喂料记录返回的列表实体类
 */
public class RecfeedListRsp {
	public List<RecfeedBean> recfeedList;
}
