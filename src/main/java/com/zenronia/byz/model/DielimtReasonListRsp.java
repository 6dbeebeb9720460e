/*
 * Carries two separate lists of BaseDataInfo entries for reason choices.
 */
package com.zenronia.byz.model;

import java.util.List;

//原因列表
public class DielimtReasonListRsp {
	// 列表信息
	public List<BaseDataInfo> limtList;
	public List<BaseDataInfo> dieList;
}
