package com.zenronia.byz.model;

import java.util.List;

//离奶作业信息列表
public class DielimtListRsp {
	// 列表信息
	public List<DielimtBean> dielimtList;
}
