/*
 * Wraps a public list of WeanBean records in the field weanList.
 */
package com.zenronia.byz.model;

import java.util.List;

public class WeanListRsp {
	public List<WeanBean> weanList;
}
