package com.zenronia.byz.model;

import java.util.List;

/**
 * 批次列表
 */
public class BthnoListRsp
{
	/**
	 * 批次队列
	 */
	public List<BthnoBean> list;
}
