/*
 * Response wrapper whose public list field returns BeanZhuanShe entries.
 */
package com.zenronia.byz.model;

import java.util.List;

public class BatchedZhuanSheListRsp {
	public List<BeanZhuanShe> ZhuanSheList;
}
