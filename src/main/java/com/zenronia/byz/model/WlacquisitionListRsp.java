/*
 * Holds a list of acquisition records in one public field.
 */
package com.zenronia.byz.model;

import java.util.List;

public class WlacquisitionListRsp {

	public List<WlacquisitionBean> wlacquisitionList;
}
