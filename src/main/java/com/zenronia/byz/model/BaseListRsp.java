/*
 * Response wrapper whose data field holds a list of BaseDataInfo records.
 */
package com.zenronia.byz.model;

import java.util.List;

public class BaseListRsp {
	public List<BaseDataInfo> data;
}
