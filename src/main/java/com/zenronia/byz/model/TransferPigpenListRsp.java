/*
 * Same shape as TransferGroupListRsp: a public TransferBean list, null until assigned.
 */
package com.zenronia.byz.model;

import java.util.List;

public class TransferPigpenListRsp {
	public List<TransferBean> transferList;
}
