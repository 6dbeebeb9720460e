/*
 * Response holder whose public list stays null until something assigns it.
 */
package com.zenronia.byz.model;

import java.util.List;

public class PigpenListRsp {

	public List<BaseDataInfo> list;
}
