/*
 * Wraps a list of ZqBthno2Bean in the public field inList.
 */
package com.zenronia.byz.model;

import java.util.List;

public class ZqBthno2ListRsp  {

	/**
	 * Null until assigned; nothing here creates an empty list.
	 */
	public List<ZqBthno2Bean> inList;

}
