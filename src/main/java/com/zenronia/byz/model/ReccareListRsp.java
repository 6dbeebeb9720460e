/*
 * Carries ReccareBean records in the public bjList field, null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

/**公猪配种记录/母猪分娩记录返回的列表实体类
 */
public class ReccareListRsp {
	public List<ReccareBean> bjList;
}
