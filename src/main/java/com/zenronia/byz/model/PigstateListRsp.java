/*
 * Response holder for pig states; pigstateList stays null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class PigstateListRsp {

	public List<BaseDataInfo> pigstateList;
}
