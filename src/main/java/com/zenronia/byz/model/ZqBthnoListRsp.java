/*
 * Wraps a list of ZqBthnoBean in the public field otList.
 */
package com.zenronia.byz.model;

import java.util.List;

public class ZqBthnoListRsp  {
	/**
	 * Null until assigned, so readers must check before iterating.
	 */
	public List<ZqBthnoBean> otList;

}
