/*
 * Holds breeding-record beans in one public list field that stays null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

/**繁殖记录列表信息**/
public class FarrowListRsp {
	public List<FarrowBean> farrowList;
}
